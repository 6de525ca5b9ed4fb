package app.repository;

import core.Continuation;

import coroutines.BaseContinuation;

/**
 * Each resumption calls signIn again with null arguments; progress so far is carried in state and
 * result.
 */
public final class SignInContinuation extends BaseContinuation {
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
        // Passing this continuation makes the call a resumption rather than a fresh sign-in.
        return this.outer.signIn(null, null, this);
    }
}
