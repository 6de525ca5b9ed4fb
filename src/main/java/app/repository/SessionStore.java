/*
 * Typed wrapper over a PrefsStore for the signed-in session, with each value stored under its own
 * key. Several methods are aliases that forward to one getter or setter, so callers using either
 * name reach the same key. clearSession wipes the whole underlying SharedPreferences, then writes
 * back a few values that it read first.
 */
package app.repository;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.elralor.fyb.model.entity.Library;
import com.elralor.fyb.model.response.AccountResponse;
import com.google.gson.Gson;

import prefs.PrefsStore;

public final class SessionStore {
    public final PrefsStore prefs;
    /** The same store, under the name the home screen and the player read. */
    public final PrefsStore preferences;

    public SessionStore(PrefsStore store) {
        this.prefs = store;
        this.preferences = store;
    }

    public final AccountResponse getAccount() {
        return this.prefs.get("KEY_ACCOUNT", AccountResponse.class);
    }

    public final String getEmail() {
        return this.prefs.get("KEY_EMAIL", String.class);
    }

    public final Library getCurrentLibrary() {
        return this.prefs.get("KEY_CURRENT_LIBRARY", Library.class);
    }

    public final Library getLibrary() {
        return getCurrentLibrary();
    }

    public final void saveLibrary(Library library) {
        setCurrentLibrary(library);
    }

    public final void save(Library library) {
        setCurrentLibrary(library);
    }

    public final void setAccount(AccountResponse accountResponse) {
        Intrinsics.checkNotNullParameter(accountResponse, "accountResponse");

        this.prefs.put("KEY_ACCOUNT", accountResponse);
    }

    public final void saveAccount(AccountResponse accountResponse) {
        setAccount(accountResponse);
    }

    public final void setEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "email");

        this.prefs.put("KEY_EMAIL", str);
    }

    public final void setCurrentLibrary(Library library) {
        // The library is stored as a Gson JSON string, while the account is passed to put as the
        // object itself.
        this.prefs.put("KEY_CURRENT_LIBRARY", new Gson().toJson(library));
    }

    public final void setCurrentPass(String str) {
        Intrinsics.checkNotNullParameter(str, "pass");

        this.prefs.put("KEY_CURRENT_PASS", str);
    }

    public final void setToken(String str) {
        Intrinsics.checkNotNullParameter(str, "token");

        this.prefs.put("Token", str);
    }

    public final void setFirstShowOffer(boolean firstShowOffer) {
        this.prefs.put("saveIsFirstShowOffer", firstShowOffer);
    }

    /** The home screen's name for setFirstShowOffer. */
    public final void setOfferVisible(boolean visible) {
        setFirstShowOffer(visible);
    }

    /** The user's id for the purchase update: the stored e-mail. */
    public final String getUserId() {
        return getEmail();
    }

    public final void setFreeBook(String str) {
        Intrinsics.checkNotNullParameter(str, "slug");

        this.prefs.put("KEY_FREE_BOOK", str);
    }

    /** The settings reset's name for clearSession. */
    public final void clear() {
        clearSession();
    }

    // Clears all preferences but keeps the launch count, token and first-login flag.
    public final void clearSession() {
        // The values to keep are read before the clear, since clearing removes them.
        int intValue = ((Number) this.prefs.get("saveCountLauncherApp", Integer.TYPE)).intValue();
        String str = this.prefs.get("Token", String.class);
        boolean booleanValue = this.prefs.get("saveIsFirstLogin", Boolean.TYPE).booleanValue();
        // The clear goes straight to the store's SharedPreferences editor, so every key is
        // removed, not only the ones this class writes.
        SharedPreferences.Editor edit = this.prefs.preferences.edit();
        if (edit != null) {
            SharedPreferences.Editor clear = edit.clear();
            if (clear != null) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the clear does not undo the puts below.
                clear.apply();
            }
        }

        // After the clear, the login and show-dialog flags are set to true, then the saved
        // first-login flag, token and launch count are written back.
        this.prefs.put("saveIsLogin", Boolean.TRUE);
        this.prefs.put("saveIsFirstLogin", booleanValue);
        setToken(str);
        this.prefs.put("KEY_FIRST_SHOW_DIALOG", Boolean.TRUE);
        this.prefs.put("saveCountLauncherApp", intValue);
    }

}
