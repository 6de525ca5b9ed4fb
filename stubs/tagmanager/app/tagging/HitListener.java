// Stand-in for the tag manager's hit callback (not served): hears each stored hit as it is sent.
package app.tagging;

public interface HitListener {
    void onHitDispatched(String url);
}
