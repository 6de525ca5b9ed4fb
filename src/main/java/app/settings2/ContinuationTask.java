/*
 * A two-argument suspend lambda whose body makes one call: it clears the libraries through the
 * repository of the owner fragment's settings view model, cast to ApiRepository. ConfirmAction
 * launches it on the IO dispatcher for a reset.
 */
package app.settings2;

import app.repository.ApiRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContinuationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingFragment owner;

    public ContinuationTask(SettingFragment settingFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = settingFragment;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance bound to the given continuation and starts it with Unit, so each
        // launch runs its own state object.
        return ((ContinuationTask) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Only owner is carried over, as it is the sole state the body needs.
        return new ContinuationTask(this.owner, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, so the clear runs only on a
        // normal start.
        ResultKt.throwOnFailure(obj);
        ((ApiRepository) SettingFragment.settingViewModelOf(this.owner).repository).clearLibraries();
        return Unit.INSTANCE;
    }
}
