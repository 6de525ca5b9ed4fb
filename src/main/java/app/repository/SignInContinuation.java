/*
 * Continuation for a suspended signIn call on the given repository. On resume it keeps the result
 * and re-enters signIn with null arguments and itself, so signIn carries on from the stored state
 * and result.
 */
package app.repository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ApiRepository outer;

    public SignInContinuation(ApiRepository apiRepository, Continuation completion) {
        super(completion);
        this.outer = apiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption
        this.state |= Integer.MIN_VALUE;
        return this.outer.signIn(null, null, this);
    }
}
