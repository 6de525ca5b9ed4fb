/*
 * Reacts to LiveData results from several screens. After a password change it shows a success
 * dialog and stores the account marked as updated. After a login it hands the stored customer ID
 * to the shared RevenueCat Purchases instance. Once splash work is done it opens MainActivity. The
 * owner and view model come in through the constructor and are only read, and the account-based
 * branches work from the account currently held in the view model's sharedPrefsRepository.
 */
package app.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.alerts.DialogHelper;
import app.callbacks.LogInErrorHandler;
import app.checks.Checks;
import app.config.DialogCallback;
import app.dialog.BaseBottomSheetFragment;
import app.dialog.BaseViewModel;
import app.dialog.BaseViewModelActivity;
import app.ui.listeners.LoginBottomSheet;
import app.ui.listeners.PurchaseCallback;
import com.elralor.FYB.R;
import com.elralor.fyb.model.response.AccountResponse;
import com.elralor.fyb.ui.MainActivity;
import com.elralor.fyb.ui.changePassword.ChangePasswordActivity;
import com.elralor.fyb.ui.signUp.SignUpViewModel;
import com.elralor.fyb.ui.splash.SplashActivity;
import com.elralor.fyb.ui.splash.SplashViewModel;
import com.elralor.fyb.ui.welcome.WelcomeActivity;
import com.revenuecat.purchases.ListenerConversionsKt;
import com.revenuecat.purchases.Purchases;

/**
 * One class serving several screens. kind picks the owner and view model types and the type of the
 * incoming value: a Pair for kinds 0 and 1, a String for 2 and the default, Unit for 3. A mismatched
 * pairing fails with a ClassCastException.
 */
public final class ResponseObserver implements Observer {
    public final int kind;
    public final Object owner;
    public final BaseViewModel viewModel;

    public ResponseObserver(Object obj, BaseViewModel baseViewModel, int i) {
        this.kind = i;
        this.owner = obj;
        this.viewModel = baseViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        String accountType;
        // owner and viewModel are cast at the top of each branch, before their checks run.
        switch (this.kind) {
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.owner;
                SignUpViewModel signUpViewModel = (SignUpViewModel) this.viewModel;
                Checks.checkParameter(changePasswordActivity, "this$0");
                Checks.checkParameter(signUpViewModel, "$this_with");
                String string = changePasswordActivity.getString(R.string.success);
                Checks.checkExpression(string, "getString(R.string.success)");
                String passwordUpdatedMessage = changePasswordActivity.getString(R.string.password_updated);
                Checks.checkExpression(passwordUpdatedMessage, "getString(R.string.password_updated)");
                // The dialog is shown before the account is read, so it appears even when no
                // account is stored.
                DialogHelper.showDialog(changePasswordActivity, string, passwordUpdatedMessage, null, new DialogCallback(changePasswordActivity, 0), 4, null);
                AccountResponse account = signUpViewModel.sharedPrefsRepository.getAccount();
                if (account != null) {
                    account.markPasswordUpdated();
                    // The marked account goes back to saveAccount on the same repository it came
                    // from; with no stored account this step is skipped and the method just
                    // returns.
                    signUpViewModel.sharedPrefsRepository.saveAccount(account);
                    return;
                }
                return;
            case 1:
                // Same sequence as kind 0, but the owner is a ChangePasswordFragment and its
                // dialog callback is built with kind 1.
                ChangePasswordFragment signUpFragment = (ChangePasswordFragment) this.owner;
                SignUpViewModel passwordSheetViewModel = (SignUpViewModel) this.viewModel;
                Checks.checkParameter(signUpFragment, "this$0");
                Checks.checkParameter(passwordSheetViewModel, "$this_with");
                String title = signUpFragment.getString(R.string.success);
                Checks.checkExpression(title, "getString(R.string.success)");
                String message = signUpFragment.getString(R.string.password_updated);
                Checks.checkExpression(message, "getString(R.string.password_updated)");
                DialogHelper.showDialog(signUpFragment, title, message, null, new DialogCallback(signUpFragment, 1), 4, null);
                AccountResponse passwordSheetAccount = passwordSheetViewModel.sharedPrefsRepository.getAccount();
                if (passwordSheetAccount != null) {
                    passwordSheetAccount.markPasswordUpdated();
                    passwordSheetViewModel.sharedPrefsRepository.saveAccount(passwordSheetAccount);
                    return;
                }
                return;
            case 2:
                BaseBottomSheetFragment loginBottomSheet = (LoginBottomSheet) this.owner;
                SignUpViewModel loginSheetViewModel = (SignUpViewModel) this.viewModel;
                String loginEvent = (String) obj;
                Checks.checkParameter(loginBottomSheet, "this$0");
                Checks.checkParameter(loginSheetViewModel, "$this_with");
                // The sheet is dismissed first, for every emitted value, whatever the stored
                // account turns out to be.
                loginBottomSheet.dismissHost();
                AccountResponse loginAccount = loginSheetViewModel.sharedPrefsRepository.getAccount();
                if (loginAccount != null) {
                    accountType = loginAccount.getAccountType();
                } else {
                    accountType = null;
                }
                // A null account yields a null type, which never equals "normal", so loginAccount is
                // non-null inside this branch.
                if (Checks.areEqual(accountType, "normal")) {
                    String customerID = loginAccount.getCustomerID();
                    if (customerID != null) {
                        // Only a "normal" account with a non-null customer ID is logged in to
                        // Purchases. The error handler (kind 4) and the success callback (kind 0)
                        // are both bound to the sheet. Other account types, or a missing ID, end
                        // the call with no further action.
                        ListenerConversionsKt.logInWith(Purchases.Companion.getSharedInstance(), customerID, new LogInErrorHandler(loginBottomSheet, 4), new PurchaseCallback(loginBottomSheet, 0));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.owner;
                SplashViewModel splashViewModel = (SplashViewModel) this.viewModel;
                Checks.checkParameter(splashActivity, "this$0");
                Checks.checkParameter(splashViewModel, "$this_with");
                // The intent always targets MainActivity; the IS_DEEPLINK_CONTENT extra is added
                // only when the view model's navigated flag is set.
                Intent intent = new Intent(splashActivity, MainActivity.class);
                if (splashViewModel.navigated) {
                    intent.putExtra("IS_DEEPLINK_CONTENT", true);
                }
                splashActivity.startActivity(intent);
                // finish removes the splash screen from the back stack, so pressing back from
                // MainActivity does not return to it.
                splashActivity.finish();
                return;
            default:
                BaseViewModelActivity welcomeActivity = (WelcomeActivity) this.owner;
                SignUpViewModel welcomeViewModel = (SignUpViewModel) this.viewModel;
                String welcomeEvent = (String) obj;
                Checks.checkParameter(welcomeActivity, "this$0");
                Checks.checkParameter(welcomeViewModel, "$this_with");
                // hideLoading runs before the account check, so the loading indicator is cleared
                // for every emitted value.
                welcomeActivity.hideLoading();
                AccountResponse welcomeAccount = welcomeViewModel.sharedPrefsRepository.getAccount();
                if (welcomeAccount != null) {
                    accountType = welcomeAccount.getAccountType();
                } else {
                    accountType = null;
                }
                // As in kind 2, a null account gives a null type that cannot equal "normal", so
                // welcomeAccount is non-null inside this branch.
                if (Checks.areEqual(accountType, "normal")) {
                    String welcomeCustomerID = welcomeAccount.getCustomerID();
                    if (welcomeCustomerID != null) {
                        // Same login as kind 2, with the error handler (kind 12) and the success
                        // callback (kind 5) bound to the welcome activity.
                        ListenerConversionsKt.logInWith(Purchases.Companion.getSharedInstance(), welcomeCustomerID, new LogInErrorHandler(welcomeActivity, 12), new PurchaseCallback(welcomeActivity, 5));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
