package app.di;

import android.app.Application;
import android.content.Context;

import app.api.ApiService;
import app.api.NewPlaysApiService;
import app.data.PageFragmentFactory;
import app.dialog.CollectContinuation;
import app.interceptor.SessionInterceptor;
import app.json.TypeToken;
import app.net.Cache;
import app.net.HttpUrl;
import app.net.HttpUrlBuilder;
import app.net.Interceptor;
import app.net.OkHttpClient;
import app.net.OkHttpClientBuilder;
import app.net.util.TimeoutUtil;
import app.prefs.PreferencesHelper;
import app.provider.InstanceProvider;
import app.repository.ApiRepository;
import app.repository.SessionStore;
import app.rest.BuiltInConverters;
import app.rest.CallAdapterFactory;
import app.rest.CompletableFutureCallAdapterFactory;
import app.rest.DefaultCallAdapterFactory;
import app.rest.OptionalConverterFactory;
import app.rest.Platform;
import app.rest.Retrofit;
import app.rest.converter.GsonConverterFactory;

import com.elralor.fyb.data.local.db.AppDatabase;
import com.elralor.fyb.data.remote.api.middleware.BooleanAdapter;
import com.elralor.fyb.data.remote.api.middleware.DoubleAdapter;
import com.elralor.fyb.data.remote.api.middleware.IntegerAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.ToNumberPolicy;
import com.google.gson.f_2;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.t_2;
import com.google.gson.v_2;
import com.google.gson.x_2;
import com.google.gson.y_2;

import database.LibraryInfoDao;
import database.VideoInfoDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * One provider class serves every singleton binding, and providerId picks the branch in get(). The
 * ids must match those SingletonComponentImpl assigns. An id outside 0 to 11 throws
 * AssertionError.
 */
public final class SingletonProvider implements InstanceProvider {
    public final SingletonComponentImpl singletonComponent;

    public final int providerId;

    public SingletonProvider(final SingletonComponentImpl singletonComponent, final int providerId) {
        this.singletonComponent = singletonComponent;
        this.providerId = providerId;
    }

    /**
     * Creates the singleton bound to this provider's id.
     */
    @Override
    public Object get() {
        switch (this.providerId) {
            case 0:
                return new SessionStore(new PreferencesHelper(CollectContinuation.provideApplication(this.singletonComponent.applicationModule)));
            case 1: {
                // Gson with custom adapters for boolean, int and double. Field names are mapped to
                // lower case with underscores. Unknown objects are read as Double, and plain
                // numbers are read lazily.
                BooleanAdapter booleanAdapter = new BooleanAdapter();
                IntegerAdapter integerAdapter = new IntegerAdapter();
                DoubleAdapter doubleAdapter = new DoubleAdapter();
                Excluder excluder = Excluder.DEFAULT;
                t_2 defaultPolicy = v_2.DEFAULT;
                HashMap instanceCreators = new HashMap<>();
                ArrayList factories = new ArrayList<>();
                ArrayList hierarchyFactories = new ArrayList<>();
                TypeToken ignoredToken = Gson.k;
                x_2 objectToNumberStrategy = ToNumberPolicy.DOUBLE;
                y_2 numberToNumberStrategy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
                LinkedList reflectionFilters = new LinkedList<>();
                Class booleanType = boolean.class;
                factories.add(TreeTypeAdapter.c(new TypeToken<>(booleanType), booleanAdapter));
                Class intType = int.class;
                factories.add(TreeTypeAdapter.c(new TypeToken<>(intType), integerAdapter));
                Class doubleType = double.class;
                factories.add(TreeTypeAdapter.c(new TypeToken<>(doubleType), doubleAdapter));
                f_2 fieldNamingStrategy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                int size = factories.size();
                // Capacity leaves room for three more entries beyond both lists. Here that is 3 +
                // 0 + 3 = 6.
                int capacity = hierarchyFactories.size() + size + 3;
                ArrayList allFactories = new ArrayList<>(capacity);
                allFactories.addAll(factories);
                // Gson tries factories in list order, so reversing lets the last-registered
                // adapter win. The order becomes double, int, boolean.
                Collections.reverse(allFactories);
                ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchyFactories);
                allFactories.addAll(reversedHierarchyFactories);
                boolean sqlTypesSupported = SqlTypesSupport.SUPPORTS_SQL_TYPES;
                HashMap instanceCreatorsCopy = new HashMap<>(instanceCreators);
                new ArrayList<>(factories);
                new ArrayList<>(hierarchyFactories);
                ArrayList reflectionFiltersCopy = new ArrayList<>(reflectionFilters);
                return new Gson(excluder, fieldNamingStrategy, instanceCreatorsCopy, true, true, defaultPolicy, allFactories, objectToNumberStrategy, numberToNumberStrategy, reflectionFiltersCopy);
            }
            case 2:
                return new ApiRepository(
                    (ApiService) this.singletonComponent.apiServiceProvider.get(),
                    (NewPlaysApiService) this.singletonComponent.newPlaysApiServiceProvider.get(),
                    (LibraryInfoDao) this.singletonComponent.libraryInfoDaoProvider.get(),
                    (SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get(),
                    (VideoInfoDao) this.singletonComponent.videoInfoDaoProvider.get());
            case 3:
                return (ApiService) ((Retrofit) this.singletonComponent.retrofitProvider.get()).create(ApiService.class);
            case 4: {
                Gson gson = (Gson) this.singletonComponent.gsonProvider.get();
                OkHttpClient okHttpClient = (OkHttpClient) this.singletonComponent.okHttpClientProvider.get();
                Platform platform = Platform.PLATFORM;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
                urlBuilder.parse(null, "https://www.app-backend.example/");
                HttpUrl baseUrl = urlBuilder.build();
                List pathSegments = baseUrl.pathSegments;
                // Retrofit resolves endpoint paths relative to the base URL. A base whose last
                // path segment is not empty, meaning it does not end in '/', is rejected when this
                // branch runs.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    String message = "baseUrl must end in /: " + baseUrl;
                    throw new IllegalArgumentException(message);
                }
                // The only converter added is the JSON one, built from the shared Gson instance
                // above.
                converterFactories.add(new GsonConverterFactory(gson));
                Executor callbackExecutor = platform.defaultCallbackExecutor();
                ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
                DefaultCallAdapterFactory executorFactory = new DefaultCallAdapterFactory(callbackExecutor);
                // On Java 8 platforms, the CompletableFuture factory comes before the
                // executor-backed default, so it is tried first.
                allCallAdapterFactories.addAll(platform.hasJava8Types ? Arrays.asList(new CallAdapterFactory[]{CompletableFutureCallAdapterFactory.INSTANCE, executorFactory}) : Collections.singletonList(executorFactory));
                // The count is one slot for built-ins, one per added converter, and one for
                // Optional on Java 8. That gives 1 + 1 + 1 = 3, or 2 without Java 8 types.
                int capacity = converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0);
                ArrayList allConverterFactories = new ArrayList<>(capacity);
                // Built-in converters come first so they take precedence, and the Gson converter
                // handles the remaining body types.
                allConverterFactories.add(new BuiltInConverters());
                allConverterFactories.addAll(converterFactories);
                allConverterFactories.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
                // Both lists are wrapped read-only before they are handed to Retrofit.
                List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
                List unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories);
                return new Retrofit(okHttpClient, baseUrl, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, false);
            }
            case 5: {
                Cache cache = (Cache) this.singletonComponent.cacheProvider.get();
                Interceptor interceptor = (Interceptor) this.singletonComponent.prefsHelperProvider.get();
                OkHttpClientBuilder builder = new OkHttpClientBuilder();
                // The client uses the disk cache and the session interceptor. All three timeouts
                // take the value from TimeoutUtil.timeoutMillis().
                builder.cache = cache;
                builder.interceptors.add(interceptor);
                builder.connectTimeoutMillis = TimeoutUtil.timeoutMillis();
                builder.readTimeoutMillis = TimeoutUtil.timeoutMillis();
                builder.writeTimeoutMillis = TimeoutUtil.timeoutMillis();
                return new OkHttpClient(builder);
            }
            case 6: {
                Context context = CollectContinuation.provideApplication(this.singletonComponent.applicationModule);
                Object cacheCompanion = Cache.Companion;
                File cacheDir = context.getCacheDir();
                // The HTTP cache lives in the application's cache directory.
                return new Cache(cacheDir);
            }
            case 7:
                // The interceptor reads the same SessionStore that repositories and view models
                // receive.
                return new SessionInterceptor((SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get());
            case 8:
                return (NewPlaysApiService) ((Retrofit) this.singletonComponent.retrofitProvider.get()).create(NewPlaysApiService.class);
            case 9:
                final AppDatabase appDatabase = (AppDatabase) this.singletonComponent.appDatabaseProvider.get();
                final LibraryInfoDao libraryInfoDao = appDatabase.libraryInfoDao();
                // A null DAO fails here with NullPointerException instead of at a later use.
                Objects.requireNonNull(libraryInfoDao, "Cannot return null from a non-@Nullable @Provides method");
                return libraryInfoDao;
            case 10:
                final Context applicationContext = this.singletonComponent.applicationModule.applicationContext;
                Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                final PageFragmentFactory companion = AppDatabase.Companion;
                AppDatabase appDatabase2;
                // The unlocked read skips locking once the database exists. The second read under
                // the companion's lock ensures only one thread calls buildDatabase. INSTANCE is
                // static, so even another component reuses it.
                if ((appDatabase2 = AppDatabase.INSTANCE) == null) {
                    synchronized (companion) {
                        if ((appDatabase2 = AppDatabase.INSTANCE) == null) {
                            appDatabase2 = (AppDatabase.INSTANCE = companion.buildDatabase(applicationContext));
                        }
                    }
                }
                return appDatabase2;
            case 11:
                final AppDatabase appDatabase3 = (AppDatabase) this.singletonComponent.appDatabaseProvider.get();
                final VideoInfoDao videoInfoDao = appDatabase3.videoInfoDao();
                Objects.requireNonNull(videoInfoDao, "Cannot return null from a non-@Nullable @Provides method");
                return videoInfoDao;
            default:
                throw new AssertionError(this.providerId);
        }
    }
}
