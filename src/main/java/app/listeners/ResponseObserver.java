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
        switch (this.kind) {
            // Shows the success dialog first, then marks the stored account as having an updated
            // password and saves it. With no stored account only the dialog appears.
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.owner;
                SignUpViewModel signUpViewModel = (SignUpViewModel) this.viewModel;
                int i = ChangePasswordActivity.DEFAULT_MODE;
                Checks.checkParameter(changePasswordActivity, "this$0");
                Checks.checkParameter(signUpViewModel, "$this_with");
                String string = changePasswordActivity.getString(R.string.success);
                Checks.checkExpression(string, "getString(R.string.success)");
                String string2 = changePasswordActivity.getString(R.string.password_updated);
                Checks.checkExpression(string2, "getString(R.string.password_updated)");
                DialogHelper.showDialog(changePasswordActivity, string, string2, null, new DialogCallback(changePasswordActivity, 0), 4, null);
                AccountResponse account = signUpViewModel.sharedPrefsRepository.getAccount();
                if (account != null) {
                    account.markPasswordUpdated();
                    signUpViewModel.sharedPrefsRepository.saveAccount(account);
                    return;
                }
                return;
            // Same steps as kind 0, with a SignUpFragment as owner.
            case 1:
                ChangePasswordFragment signUpFragment = (ChangePasswordFragment) this.owner;
                SignUpViewModel signUpViewModel2 = (SignUpViewModel) this.viewModel;
                Checks.checkParameter(signUpFragment, "this$0");
                Checks.checkParameter(signUpViewModel2, "$this_with");
                String title = signUpFragment.getString(R.string.success);
                Checks.checkExpression(title, "getString(R.string.success)");
                String message = signUpFragment.getString(R.string.password_updated);
                Checks.checkExpression(message, "getString(R.string.password_updated)");
                DialogHelper.showDialog(signUpFragment, title, message, null, new DialogCallback(signUpFragment, 1), 4, null);
                AccountResponse account2 = signUpViewModel2.sharedPrefsRepository.getAccount();
                if (account2 != null) {
                    account2.markPasswordUpdated();
                    signUpViewModel2.sharedPrefsRepository.saveAccount(account2);
                    return;
                }
                return;
            case 2:
                BaseBottomSheetFragment loginBottomSheet = (LoginBottomSheet) this.owner;
                SignUpViewModel signUpViewModel3 = (SignUpViewModel) this.viewModel;
                String str3 = (String) obj;
                int i3 = LoginBottomSheet.defaultValue;
                Checks.checkParameter(loginBottomSheet, "this$0");
                Checks.checkParameter(signUpViewModel3, "$this_with");
                // The sheet is dismissed before the login attempt, whatever its outcome.
                loginBottomSheet.dismissHost();
                AccountResponse account3 = signUpViewModel3.sharedPrefsRepository.getAccount();
                if (account3 != null) {
                    accountType = account3.getAccountType();
                } else {
                    accountType = null;
                }
                // A null account yields a null type, which never equals "normal", so account3 is
                // non-null inside this branch.
                if (Checks.areEqual(accountType, "normal")) {
                    String customerID = account3.getCustomerID();
                    // Without a customer ID the Purchases login is skipped and nothing else
                    // happens.
                    if (customerID != null) {
                        ListenerConversionsKt.logInWith(Purchases.Companion.getSharedInstance(), customerID, new LogInErrorHandler(loginBottomSheet, 4), new PurchaseCallback(loginBottomSheet, 0));
                        return;
                    }
                    return;
                }
                return;
            // Opens MainActivity and finishes the splash screen so it is not left on the back
            // stack. The deep-link extra is added only when the view model's navigated flag is
            // set.
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.owner;
                SplashViewModel splashViewModel = (SplashViewModel) this.viewModel;
                int i4 = SplashActivity.defaultState;
                Checks.checkParameter(splashActivity, "this$0");
                Checks.checkParameter(splashViewModel, "$this_with");
                Intent intent = new Intent(splashActivity, MainActivity.class);
                if (splashViewModel.navigated) {
                    intent.putExtra("IS_DEEPLINK_CONTENT", true);
                }
                splashActivity.startActivity(intent);
                splashActivity.finish();
                return;
            default:
                // Hides the loading indicator, then runs the same Purchases login as kind 2 for a
                // stored "normal" account with a customer ID.
                BaseViewModelActivity welcomeActivity = (WelcomeActivity) this.owner;
                SignUpViewModel signUpViewModel4 = (SignUpViewModel) this.viewModel;
                String str4 = (String) obj;
                int i5 = WelcomeActivity.DEFAULT_REQUEST_CODE;
                Checks.checkParameter(welcomeActivity, "this$0");
                Checks.checkParameter(signUpViewModel4, "$this_with");
                welcomeActivity.hideLoading();
                AccountResponse account4 = signUpViewModel4.sharedPrefsRepository.getAccount();
                if (account4 != null) {
                    accountType = account4.getAccountType();
                } else {
                    accountType = null;
                }
                if (Checks.areEqual(accountType, "normal")) {
                    String customerID2 = account4.getCustomerID();
                    if (customerID2 != null) {
                        ListenerConversionsKt.logInWith(Purchases.Companion.getSharedInstance(), customerID2, new LogInErrorHandler(welcomeActivity, 12), new PurchaseCallback(welcomeActivity, 5));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
