/*
 * Continuation for a suspended signUp call on the given repository. On resume it keeps the result
 * and re-enters signUp with a null argument and itself, so signUp carries on from the stored state
 * and result.
 */
package app.repository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignUpContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ApiRepository outer;

    public SignUpContinuation(ApiRepository apiRepository, Continuation completion) {
        super(completion);
        this.outer = apiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption
        this.state |= Integer.MIN_VALUE;
        return this.outer.signUp(null, this);
    }
}
