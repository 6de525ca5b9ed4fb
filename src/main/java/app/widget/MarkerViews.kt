package app.widget

import app.ui.widget.RuleItemView
import app.ui.widget.VideoPosterView

/**
 * The poster's video markers under the names the poster page gives them: a turned marker is a
 * VideoPosterView, a level one a RuleItemView.
 */
typealias RotatedMarkerView = VideoPosterView
typealias VideoMarkerView = RuleItemView
