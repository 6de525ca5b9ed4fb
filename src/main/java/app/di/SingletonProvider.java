/*
 * Builds each app-wide object on demand, with providerId choosing which: session store, Gson,
 * repository, two API services, Retrofit, OkHttp client, cache, session interceptor, database and
 * two DAOs. Dependencies are fetched through the owning SingletonComponentImpl's providers at get
 * time, so building Retrofit (id 4) pulls Gson (id 1) and the OkHttp client (id 5), which in turn
 * pulls the cache (id 6) and the interceptor (id 7). The BACKEND_URL_SETTING property is read each
 * time Retrofit or the client is built; when set it replaces the base URL and adds a redirect for
 * oEmbed lookups.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.api.ApiService;
import app.api.NewPlaysApiService;
import app.interceptor.SessionInterceptor;
import app.net.Cache;
import app.net.HttpUrl;
import app.net.HttpUrlBuilder;
import app.net.OkHttpClient;
import app.net.OkHttpClientBuilder;
import app.net.util.TimeoutUtil;
import app.repository.ApiRepository;
import app.repository.SessionStore;
import app.rest.BuiltInConverters;
import app.rest.CallAdapterFactory;
import app.rest.CompletableFutureCallAdapterFactory;
import app.rest.DefaultCallAdapterFactory;
import app.rest.OptionalConverterFactory;
import app.rest.Platform;
import app.rest.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.elralor.fyb.data.local.db.AppDatabase;
import com.elralor.fyb.data.remote.api.middleware.BooleanAdapter;
import com.elralor.fyb.data.remote.api.middleware.DoubleAdapter;
import com.elralor.fyb.data.remote.api.middleware.IntegerAdapter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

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

import app.dialog.CollectContinuation;
import app.prefs.PreferencesHelper;
import app.provider.InstanceProvider;

import okhttp3.Interceptor;


/**
 * SingletonComponentImpl makes one instance per provider field; an instance holds only the
 * component and its id.
 */
public final class SingletonProvider implements InstanceProvider {
    /**
     * A system property holding the backend's base URL (ending in '/') for a run against a server on
     * this machine; the oEmbed lookups, the pictures on the code's asset hosts and the lesson playlists
     * on its media host (util's onBackend) then go to that server too. Without it the app's own URLs stay.
     */
    public static final String BACKEND_URL_SETTING = "fyb.backend.url";

    public final SingletonComponentImpl singletonComponent;

    /**
     * Selects the case in get; ids 0 to 11 are wired, and any other id throws AssertionError when
     * get is called, not at construction.
     */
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
                // Id 0 builds a new session store over PreferencesHelper on each call, so sharing
                // one depends on the wrapping provider.
                return new SessionStore(new PreferencesHelper(CollectContinuation.provideApplication(this.singletonComponent.applicationModule)));
            case 1: {
                BooleanAdapter booleanAdapter = new BooleanAdapter();
                IntegerAdapter integerAdapter = new IntegerAdapter();
                DoubleAdapter doubleAdapter = new DoubleAdapter();
                LongSerializationPolicy defaultPolicy = LongSerializationPolicy.DEFAULT;
                HashMap instanceCreators = new HashMap<>();
                ArrayList factories = new ArrayList<>();
                ArrayList hierarchyFactories = new ArrayList<>();
                // Numbers read into Object targets become Double, while Number-typed targets get
                // lazily parsed numbers.
                ToNumberStrategy objectToNumberStrategy = ToNumberPolicy.DOUBLE;
                ToNumberStrategy numberToNumberStrategy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
                LinkedList reflectionFilters = new LinkedList<>();
                Class booleanType = boolean.class;
                // TypeToken.get(boolean.class) matches only the primitive type, so the three
                // adapters cover boolean, int and double fields, and boxed Boolean, Integer and
                // Double keep Gson's default handling.
                factories.add(TypeAdapters.newFactory(TypeToken.get(booleanType), booleanAdapter));
                Class intType = int.class;
                factories.add(TypeAdapters.newFactory(TypeToken.get(intType), integerAdapter));
                Class doubleType = double.class;
                factories.add(TypeAdapters.newFactory(TypeToken.get(doubleType), doubleAdapter));
                // JSON keys are field names lowered with underscores, e.g. a field videoUrl reads
                // and writes the key video_url.
                FieldNamingStrategy fieldNamingStrategy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                int size = factories.size();
                int capacity = hierarchyFactories.size() + size + 3;
                ArrayList allFactories = new ArrayList<>(capacity);
                allFactories.addAll(factories);
                Collections.reverse(allFactories);
                ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
                Collections.reverse(reversedHierarchyFactories);
                allFactories.addAll(reversedHierarchyFactories);
                new ArrayList<>(factories);
                new ArrayList<>(hierarchyFactories);
                // Gson's own builder assembles the same parts; it reverses the registered factories
                // as above.
                GsonBuilder gsonBuilder = new GsonBuilder().setFieldNamingStrategy(fieldNamingStrategy)
                    .setLongSerializationPolicy(defaultPolicy)
                    .setObjectToNumberStrategy(objectToNumberStrategy)
                    .setNumberToNumberStrategy(numberToNumberStrategy);
                // The three target types are distinct, so the order in which Gson applies these
                // factories does not change the result.
                for (Object factory : factories) {
                    gsonBuilder.registerTypeAdapterFactory((TypeAdapterFactory) factory);
                }
                // Apart from the settings above Gson keeps its defaults, e.g. null fields are left
                // out when writing.
                return gsonBuilder.create();
            }
            case 2:
                // The repository draws on both API services, both DAOs and the session store, so
                // its first build also builds Retrofit, the OkHttp client and the database if they
                // do not exist yet.
                return new ApiRepository(
                    (ApiService) this.singletonComponent.apiServiceProvider.get(),
                    (NewPlaysApiService) this.singletonComponent.newPlaysApiServiceProvider.get(),
                    (LibraryInfoDao) this.singletonComponent.libraryInfoDaoProvider.get(),
                    (SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get(),
                    (VideoInfoDao) this.singletonComponent.videoInfoDaoProvider.get());
            case 3:
                // Both service ids take the Retrofit from retrofitProvider, so they share its base
                // URL, client and converters.
                return ((Retrofit) this.singletonComponent.retrofitProvider.get()).create(ApiService.class);
            case 4: {
                Gson gson = (Gson) this.singletonComponent.gsonProvider.get();
                OkHttpClient okHttpClient = (OkHttpClient) this.singletonComponent.okHttpClientProvider.get();
                Platform platform = Platform.PLATFORM;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
                // When set, the property replaces the built-in base URL and must be an absolute
                // URL ending in '/'.
                urlBuilder.parse(null, System.getProperty(BACKEND_URL_SETTING, "https://www.app-backend.example/"));
                HttpUrl baseUrl = urlBuilder.build();
                List pathSegments = baseUrl.pathSegments;
                // A trailing '/' shows up as an empty last path segment; a base URL without it
                // throws here when Retrofit is first requested, not when the app starts.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    String message = "baseUrl must end in /: " + baseUrl;
                    throw new IllegalArgumentException(message);
                }
                // Gson is the only added converter; the final list is BuiltInConverters, then
                // Gson, then the Optional converter when the platform has Java 8 types.
                converterFactories.add(GsonConverterFactory.create(gson));
                Executor callbackExecutor = platform.defaultCallbackExecutor();
                ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
                DefaultCallAdapterFactory executorFactory = new DefaultCallAdapterFactory(callbackExecutor);
                // On Java 8 platforms the CompletableFuture adapter comes before the
                // executor-backed default; otherwise only the default is added, delivering
                // callbacks on the platform's default executor.
                allCallAdapterFactories.addAll(platform.hasJava8Types ? Arrays.asList(new CallAdapterFactory[]{CompletableFutureCallAdapterFactory.INSTANCE, executorFactory}) : Collections.singletonList(executorFactory));
                // Worked out: one added converter plus BuiltInConverters plus Optional on Java 8,
                // e.g. 1 + 1 + 1 = 3 slots.
                int capacity = converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0);
                ArrayList allConverterFactories = new ArrayList<>(capacity);
                allConverterFactories.add(new BuiltInConverters());
                allConverterFactories.addAll(converterFactories);
                allConverterFactories.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
                // Both lists are wrapped read-only before Retrofit gets them, and no other
                // reference to the underlying lists is kept.
                List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
                List unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories);
                return new Retrofit(okHttpClient, baseUrl, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, false);
            }
            case 5: {
                // The client takes the cache (id 6) and the session interceptor (id 7), so
                // building it builds both.
                Cache cache = (Cache) this.singletonComponent.cacheProvider.get();
                Interceptor interceptor = (Interceptor) this.singletonComponent.prefsHelperProvider.get();
                OkHttpClientBuilder builder = new OkHttpClientBuilder();
                builder.cache = cache;
                builder.interceptors.add(interceptor);
                // Connect, read and write timeouts each come from a separate call to
                // TimeoutUtil.timeoutMillis.
                builder.connectTimeoutMillis = TimeoutUtil.timeoutMillis();
                builder.readTimeoutMillis = TimeoutUtil.timeoutMillis();
                builder.writeTimeoutMillis = TimeoutUtil.timeoutMillis();
                // Without the setting only the session interceptor is added.
                String backendUrl = System.getProperty(BACKEND_URL_SETTING);
                if (backendUrl != null) {
                    // The setting sends the oEmbed lookups to <backend>oembed, query unchanged.
                    okhttp3.HttpUrl oEmbedUrl = okhttp3.HttpUrl.get(backendUrl).resolve("oembed");
                    // Added after the session interceptor; only the host is compared, so any path
                    // on the oEmbed host is dropped and replaced, and a property that HttpUrl.get
                    // cannot parse throws while the client is built.
                    builder.interceptors.add((Interceptor) chain -> chain.proceed(!"fast.wistia.net".equals(chain.request().url().host()) ? chain.request()
                        : chain.request().newBuilder().url(oEmbedUrl.newBuilder().encodedQuery(chain.request().url().encodedQuery()).build()).build()));
                }
                return new OkHttpClient(builder);
            }
            case 6: {
                // The cache lives in the app's cache directory, which the system may clear when
                // storage runs low.
                Context context = CollectContinuation.provideApplication(this.singletonComponent.applicationModule);
                File cacheDir = context.getCacheDir();
                return new Cache(cacheDir);
            }
            case 7:
                // Id 7 wraps the same session store that id 0 provides.
                return new SessionInterceptor((SessionStore) this.singletonComponent.sharedPrefsRepositoryProvider.get());
            case 8:
                return ((Retrofit) this.singletonComponent.retrofitProvider.get()).create(NewPlaysApiService.class);
            case 9:
                // The DAO comes from the shared database (id 10); a null DAO fails here with the
                // message below rather than later inside the repository.
                final AppDatabase appDatabase = (AppDatabase) this.singletonComponent.appDatabaseProvider.get();
                final LibraryInfoDao libraryInfoDao = appDatabase.libraryInfoDao();
                Objects.requireNonNull(libraryInfoDao, "Cannot return null from a non-@Nullable @Provides method");
                return libraryInfoDao;
            case 10:
                // The application context comes from Hilt's module and is checked non-null before
                // the database is built from it.
                final Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationModule);
                Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                final AppDatabase.Companion companion = AppDatabase.Companion;
                AppDatabase sharedDatabase;
                // Double-checked locking on the companion: the unlocked read skips the lock once
                // the database exists, and the second read inside the lock keeps two threads that
                // both saw null from building two databases.
                if ((sharedDatabase = AppDatabase.INSTANCE) == null) {
                    synchronized (companion) {
                        if ((sharedDatabase = AppDatabase.INSTANCE) == null) {
                            // The result is also stored in AppDatabase.INSTANCE, so code reading
                            // that static gets the same database this provider returns.
                            sharedDatabase = (AppDatabase.INSTANCE = companion.buildDatabase(applicationContext));
                        }
                    }
                }
                return sharedDatabase;
            case 11:
                final AppDatabase videoInfoDatabase = (AppDatabase) this.singletonComponent.appDatabaseProvider.get();
                final VideoInfoDao videoInfoDao = videoInfoDatabase.videoInfoDao();
                Objects.requireNonNull(videoInfoDao, "Cannot return null from a non-@Nullable @Provides method");
                return videoInfoDao;
            default:
                // The id is the error's message, so a bad wiring shows which id was asked for.
                throw new AssertionError(this.providerId);
        }
    }
}
