/*
 * Counts down an offer's remaining time. On each tick it writes the time to the home screen title
 * as "ENDS: HH:MM:SS", and it hides the offer banner when time runs out.
 */
package app.home.callbacks;

import android.os.CountDownTimer;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elralor.fyb.ui.home.HomeFragment;

import java.util.concurrent.TimeUnit;

import app.extensions.ViewVisibility;

public final class OffersCountdownTimer extends CountDownTimer {
    public final HomeFragment fragment;

    @Override
    public final void onFinish() {
        ConstraintLayout constraintLayout = HomeFragment.getBinding(this.fragment).clOffer;
        ViewVisibility.hide(constraintLayout);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Splits the remainder into hours, then minutes and seconds of what is left. For example,
        // 3,725,000 ms gives 1 h, the remaining 125,000 ms gives 2 min, and the final 5,000 ms
        // gives 5 s, shown as 01:02:05. Hours are not capped, so 90,000,000 ms shows 25:00:00.
        long hour = timeUnit.toHours(millisUntilFinished);
        long min = timeUnit.toMinutes(millisUntilFinished - TimeUnit.HOURS.toMillis(hour));
        long second = timeUnit.toSeconds((millisUntilFinished - TimeUnit.HOURS.toMillis(hour)) - TimeUnit.MINUTES.toMillis(min));
        String timerDuration = String.format("%02d:%02d:%02d", hour, min, second);
        StringBuilder sb = new StringBuilder();
        sb.append("ENDS: ");
        sb.append(timerDuration);
        HomeFragment.getBinding(this.fragment).titleText.setText(sb.toString());
    }

    public OffersCountdownTimer(HomeFragment homeFragment, long millisInFuture, long intervalMillis) {
        super(millisInFuture, intervalMillis);
        this.fragment = homeFragment;
    }
}
