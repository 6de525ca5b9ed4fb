package app.settings2;

import b3.k_2;

import de.p_2;

import app.repository.ApiRepository;

import td.j_2;

public final class ContinuationTask extends yd.f_2 implements p_2 {
    public final SettingFragment owner;

    public ContinuationTask(SettingFragment settingFragment, wd.f_2 continuation) {
        super(continuation);
        this.owner = settingFragment;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body on a fresh task bound to the given continuation, not on this instance.
        return ((ContinuationTask) a(coroutineScope, (wd.f_2) continuation)).h(j_2.a);
    }

    @Override
    public final wd.f_2 a(Object obj, wd.f_2 completion) {
        // Each call builds a new task, so completions are never shared between runs.
        return new ContinuationTask(this.owner, completion);
    }

    @Override
    public final Object h(Object obj) {
        k_2.A(obj);
        ((ApiRepository) SettingFragment.settingViewModelOf(this.owner).repository).clearLibraries();
        return j_2.a;
    }
}
