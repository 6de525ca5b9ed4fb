/*
 * Continuation for a suspended updateUser call on the given repository. On resume it keeps the
 * result and re-enters updateUser with a null argument and itself, so updateUser carries on from
 * the stored state.
 */
package app.repository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateUserContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ApiRepository outer;

    public UpdateUserContinuation(ApiRepository apiRepository, Continuation completion) {
        super(completion);
        this.outer = apiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption
        this.state |= Integer.MIN_VALUE;
        return this.outer.updateUser(null, this);
    }
}
