package androidx.appcompat.widget;

/** Marks a popup presenter's callback. */
public interface PopupPresenterCallback {
}
