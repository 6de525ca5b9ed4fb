/*
 * One class implements many callback, loader and factory interfaces. The int kind records which
 * role an instance plays, and target holds the object that role works on; each method casts target
 * to the type its role needs. Constructors set kind and target together, and several pick a
 * platform-specific implementation based on the SDK level. Calling a method that belongs to
 * another role fails with a ClassCastException. The methods read, skip, readUnsignedByte and
 * readUnsignedShort treat target as an InputStream for header parsing.
 */
package app.support.wrap;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.Window;

import androidx.appcompat.widget.JobTemplateParts;
import androidx.appcompat.widget.MenuHoverListener;
import androidx.core.view.ContentInfoCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ParserException;
import com.google.android.gms.common.ConnectionResult;

import app.tagging.CustomEvaluator;
import app.tagging.EvaluatorBridge;
import imageheader.HeaderReader.EndOfFileException;

import viewcompat.ContentBuilder;
import viewcompat.ContentBuilderCompatImpl;
import viewcompat.ContentBuilderImpl31;
import viewcompat.InsetsControllerImpl20;
import viewcompat.InsetsControllerImpl23;
import viewcompat.InsetsControllerImpl26;
import viewcompat.InsetsControllerImpl30;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class TypedDelegate implements
        MenuHoverListener,
        menu.MenuCallback,
        androidx.appcompat.widget.PopupPresenterCallback,
        command.ViewCommand,
        provider.InstanceSource,
        loader.LoaderFactory,
        com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory,
        com.bumptech.glide.load.model.ByteArrayLoader.Converter,
        imageheader.HeaderReader,
        fragment.FragmentListener,
        com.google.android.exoplayer2.upstream.ParsingLoadable.Parser,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener,
        connection.ConnectionReportCallbacks,
        CustomEvaluator {
    /**
     * Role selector. Only getDataClass (13) and toString (17) read it; the other methods depend
     * only on the type of target.
     */
    public int kind;
    /**
     * The object each role delegates to, for example an AssetManager for build, an InputStream for
     * read and skip, or an overlay for removeFromOverlay.
     */
    public Object target;

    @Override
    public final Class getDataClass() {
        // Only kind 13 reports ByteBuffer, which matches the ByteBuffer.wrap result of convert.
        // Every other kind reports InputStream.
        switch (kind) {
            case 13: {
                return ByteBuffer.class;
            }
        }

        return InputStream.class;
    }

    @Override
    public final com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory registry) {
        // target must be an AssetManager. This instance is passed as the fetcher factory, so the
        // loader gets its fetchers from buildFetcher below.
        return new com.bumptech.glide.load.model.AssetUriLoader(((AssetManager) target), this);
    }

    @Override
    public final com.bumptech.glide.load.data.DataFetcher buildFetcher(AssetManager manager, String path) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(manager, path);
    }

    @Override
    public final Object convert(byte[] bytes) {
        // ByteBuffer.wrap does not copy, so later writes to bytes show up in the returned buffer.
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final Object parse(Uri uri, InputStream inputStream)
            throws IOException {
        try {
            final XmlPullParser xmlPullParser;
            // target must be the XmlPullParserFactory stored by the kind-24 constructor.
            xmlPullParser = ((XmlPullParserFactory) target).newPullParser();

            // A null encoding lets the pull parser detect the encoding from the stream itself.
            xmlPullParser.setInput(inputStream, null);

            final manifest.StreamManifestParser manifestParser = new manifest.StreamManifestParser(uri.toString());
            return (manifest.StreamManifest) manifestParser.parse(xmlPullParser);
        } catch (
                XmlPullParserException e
        ) {
            // XML syntax errors are rethrown as a malformed-manifest ParserException with no
            // message and the original exception as cause.
            throw ParserException.createForMalformedManifest(null, e);
        }
    }

    @Override
    public final Object get() {
        JobTemplateParts components;

        // The seven parts a to g are passed in order as four task executors, a job callback, a
        // release callback and a pool. Reordering the fields changes which executor fills each
        // slot.
        components = (JobTemplateParts) target;
        return new engine.JobTemplate((androidx.work.impl.utils.taskexecutor.TaskExecutor) components.a, (androidx.work.impl.utils.taskexecutor.TaskExecutor) components.b,
                (androidx.work.impl.utils.taskexecutor.TaskExecutor) components.c, (androidx.work.impl.utils.taskexecutor.TaskExecutor) components.d,
                (engine.JobCallback) components.e, (engine.ReleaseCallback) components.f,
                (androidx.core.util.Pools.Pool) components.g);
    }

    @Override
    public final void onCloseMenu(
            final menu.MenuModel lMenu, final boolean closeAll
    ) {
        // Closing a submenu also closes its root menu with false. After that, the presenter's
        // callback I, if one is set, is notified either way.
        if (lMenu instanceof menu.SubMenuModel)
            lMenu.getRootMenu().close(false);

        final menu.MenuCallback callback;
        if ((callback = ((androidx.appcompat.widget.ActionMenuPresenterState) target).I) != null)
            callback.onCloseMenu(lMenu, closeAll);
    }

    @Override
    public final void l(
            final menu.MenuModel lMenu, final MenuItem item
    ) {
        // Removing the messages tagged with this menu cancels any hover task that n posted for it
        // and has not yet run.
        final menu.CascadingPopup popup;
        (popup = (menu.CascadingPopup) target).handler.removeCallbacksAndMessages(lMenu);
    }

    @Override
    public final void n(
            final menu.MenuModel lMenu, final MenuItem item
    ) {
        // A null token clears every pending message in the handler, so only the hover task posted
        // below stays scheduled.
        final menu.CascadingPopup popup;
        (popup = (menu.CascadingPopup) target).handler.removeCallbacksAndMessages(null);
        int index, count;
        count = popup.showingMenus.size();
        // The search compares menus by identity. When no showing entry holds lMenu, the loop ends
        // with index equal to count.
        for (index = 0; index < count; index++)
            if (lMenu == popup.showingMenus.get(index).menu)
                break;
        index = (index < count) ? index : -1;
        // A menu that is not currently showing schedules nothing.
        if (index == -1)
            return;

        // This is the entry after the hovered menu, or null if that menu is last. For example,
        // with three showing menus and lMenu at 1, nextEntry is entry 2; with lMenu at 2,
        // nextEntry is null.
        final menu.PopupEntry nextEntry = ++index < popup.showingMenus.size() ? popup.showingMenus.get(index) : null;

        final menu.HoverTask runnable = new menu.HoverTask(this,
                nextEntry, item, lMenu,
                0);
        // runs 200 ms after the hover began, tagged with the hovered menu
        popup.handler.postAtTime(
                runnable, lMenu,
                SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public final boolean onOpenSubMenu(
            final menu.MenuModel lMenu
    ) {
        final androidx.appcompat.widget.ActionMenuPresenterState presenter;
        if ((presenter = (androidx.appcompat.widget.ActionMenuPresenterState) target).G == lMenu)
            return false;

        // Both checks throw a NullPointerException before delegating. lMenu must be a SubMenuModel
        // whose item is not null.
        Objects.requireNonNull(((menu.SubMenuModel) lMenu).item);
        Objects.requireNonNull(presenter);

        final menu.MenuCallback callback;
        // The callback's answer becomes the result. Without callback I, the open is reported as
        // not handled.
        if ((callback = ((androidx.appcompat.widget.ActionMenuPresenterState) target).I) != null)
            return callback.onOpenSubMenu(lMenu);

        return false;
    }

    /**
     * Passes the result unchanged to the listener wrapped in target.
     */
    @Override
    public final void onConnectionFailed(
            ConnectionResult result
    ) {
        ((com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener) target).onConnectionFailed(result);
    }

    @Override
    public final void onConnectionReport(
            ConnectionResult result
    ) {
        // On success, the client requests the service with null as the first argument and its own
        // requested scopes. On failure, the result reaches failedListener only when one is set;
        // otherwise it is dropped.
        if (result.isSuccess()) {
            final connection.ServiceClient client;
            client = ((connection.ServiceClient) target);
            client.requestService(null, client.getRequestedScopes());
            return;
        }

        final connection.ServiceClient listenerClient;
        if ((listenerClient = (connection.ServiceClient) target).failedListener != null) {
            listenerClient.failedListener
                    .onConnectionFailed(result);
        }
    }

    /**
     * Kind 29 marks the evaluator role that evaluate relies on.
     */
    public TypedDelegate(EvaluatorBridge bridge) {
        this(((Object) bridge), 29);
    }

    public TypedDelegate(final Object value, final int kindValue) {
        this.kind = kindValue;
        this.target = value;
    }

    /**
     * Kind 5. Picks the newest insets controller the running SDK supports: R and later, O to Q, M
     * to N_MR1, and otherwise the oldest version. The R and oldest versions take no view.
     */
    public TypedDelegate(
            Window window, View view
    ) {
        this.kind = 5;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.target = new InsetsControllerImpl30(window);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.target = new InsetsControllerImpl26(window, view);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.target = new InsetsControllerImpl23(window, view);
                } else {
                    this.target = new InsetsControllerImpl20(window);
                }
            }
        }
    }

    /**
     * Kind 4. On S and later the platform-backed builder is used, and earlier versions use the
     * compat builder. getDelegateState builds from either one.
     */
    public TypedDelegate(
            ClipData data, final int flags
    ) {
        this.kind = 4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.target = new ContentBuilderImpl31(data, flags);
        } else {
            this.target = new ContentBuilderCompatImpl(data, flags);
        }
    }

    /**
     * Kind 6. On N_MR1 and later the three values go to the platform-backed implementation; older
     * levels keep them in a ContentRecord.
     */
    public TypedDelegate(
            Uri uri, ClipDescription description, Uri linkUri
    ) {
        this.kind = 6;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.target = new inputcontent.InputContentImpl25(uri, description, linkUri);
        } else {
            this.target = new support.ContentRecord(uri, description, linkUri, 7, null);
        }
    }

    /**
     * options is not read. Kind 18 leaves target null, kind 24 stores a new XmlPullParserFactory
     * for parse, and every other kind stores an empty ArrayDeque.
     */
    public TypedDelegate(final int kindRt, support.Options options) throws XmlPullParserException {
        this.kind = kindRt;
        if (kindRt != 18) {
            if (kindRt != 24) {
                // reads the shared table; the value itself is unused
                final char[] arr;
                arr = util.Util.charTable;
                this.target = new ArrayDeque<>(0);
                return;
            }
            try {
                this.target = XmlPullParserFactory.newInstance();
                return;
            } catch (
                    XmlPullParserException e
            ) {
                // If the factory cannot be created, the caller gets an unchecked RuntimeException
                // that wraps the cause.
                throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
            }
        }
    }

    /**
     * Kind 7 stores the group's overlay for use by removeFromOverlay.
     */
    public TypedDelegate(ViewGroup view) {
        this(((Object) view.getOverlay()), 7);
    }

    public TypedDelegate(
            int unused
    ) {
        this(((Object) new pool.PoolConfig(5)), 23);
    }

    public TypedDelegate(Context context) {
        this(((Object) new player.PlayerConfig(context)), 19
        );
    }

    /**
     * This goes through the kind-18 path, so target stays null.
     */
    public TypedDelegate() throws XmlPullParserException {
        this(18, null);
    }

    public TypedDelegate(source.SourceHandle handle) {
        this((Object) handle, 20);
    }

    public TypedDelegate(track.TrackHandle handle) {
        this((Object) handle, 22);
    }

    @Override
    public final int read(byte[] buffer, int offset)
            throws IOException {
        int totalRead = 0;
        int read = 0;

        // The loop runs until offset bytes are read or the stream ends. Here offset is the byte
        // count, and filling always starts at buffer index 0. For example, offset 10 with reads of
        // 6 and then -1 returns 6.
        for (; totalRead < offset; totalRead += read) {
            read = ((InputStream) target).read(buffer, totalRead, offset - totalRead);
            if (read == -1) {
                break;
            }
        }
        // Only a stream that ends before any byte arrives throws; a partial read returns its
        // count. With offset 0 the loop never runs and 0 is returned.
        if (totalRead == 0 && read == -1) {
            throw new EndOfFileException();
        }
        return totalRead;
    }

    /**
     * Moves target to the page after the view's current item. The view must be a ViewPager2, and
     * returning true reports the command as handled.
     */
    @Override
    public final boolean perform(View view) {
        final ViewPager2 vp2;
        vp2 = (ViewPager2) view;
        ((pager.PageNavigator) target).goToPage(vp2.getCurrentItem() + 1);
        return true;
    }

    @Override
    public final long skip(long count)
            throws IOException {
        long inpRd;
        long totalRead;

        // A negative count skips nothing. A count of 0 also returns 0, because the loop never
        // runs.
        if (count < 0L) {
            return 0L;
        }

        for (totalRead = count; totalRead > 0L; totalRead -= inpRd) {
            inpRd = ((InputStream) target).skip(totalRead);
            if (inpRd <= 0L) {
                // skip made no progress: read one byte to tell a stall from end-of-stream
                if (((InputStream) target).read() == -1) {
                    break;
                }
                inpRd = 1L;
            }
        }

        // Returns the bytes actually skipped. For example, count 100 on a stream that ends after
        // 40 bytes leaves totalRead at 60, so 40 is returned.
        return count - totalRead;
    }

    @Override
    public final short readUnsignedByte()
            throws IOException {
        final int value;
        value = ((InputStream) target).read();
        if (value == -1) {
            throw new EndOfFileException();
        }
        // read returns 0 to 255 or -1, so after the -1 check the cast keeps the value unsigned.
        return ((short) value);
    }

    @Override
    public final int readUnsignedShort()
            throws IOException {
        // Big-endian: Java evaluates the left operand first, so the first byte becomes the high
        // byte. For example, 0x01 then 0x02 gives 258. An end of stream at either byte throws
        // EndOfFileException.
        return ((readUnsignedByte() << 8) | readUnsignedByte());
    }

    public final ContentInfoCompat getDelegateState() {
        // target must be the ContentBuilder stored by the ClipData constructor.
        return (((ContentBuilder) target).build());
    }

    @Override
    public final String toString() {
        // Only kind 17 appends the wrapped fragment to the default text.
        if (this.kind != 17) {
            return super.toString();
        }

        return super.toString() + "{fragment=" + ((androidx.fragment.app.Fragment) this.target) + "}";
    }

    public final void removeFromOverlay(View mNearbyCompleted) {
        ((ViewGroupOverlay) target).remove(
                mNearbyCompleted
        );
    }

    // Base64-encoded image data URL format: data:<mediatype>;base64,<data>
    public final Object decodeDataUrl(String uriString) {
        String header;
        byte[] buffer;
        int length;

        // The prefix check is case-sensitive and accepts any image subtype.
        if (!uriString.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        // The first comma separates the header from the payload, so any commas after it stay in
        // the Base64 text.
        length = uriString.indexOf(',');
        if (length == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        header = uriString.substring(0, length);
        // The header must end exactly with ";base64", as in data:image/png;base64. Any parameter
        // after base64 is rejected.
        if (!header.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        // Base64.DEFAULT skips line breaks in the payload, and malformed Base64 makes decode throw
        // IllegalArgumentException. The caller gets an in-memory stream over the decoded bytes.
        buffer = Base64.decode(uriString.substring(length + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(buffer);
    }

    /**
     * The proxy's return value is discarded, and a RemoteException is logged rather than thrown,
     * so callers get null on every path.
     */
    @Override
    public final Object evaluate(String mErr, Map mTaintSinks) {
        try {
            ((EvaluatorBridge) this.target).proxy.evaluate(mErr, mTaintSinks);
        } catch (
                RemoteException e
        ) {
            logging.Preconditions.logError("Error calling customEvaluator proxy:".concat(
                    String.valueOf(e.getMessage())));
        }
        return null;
    }
}
