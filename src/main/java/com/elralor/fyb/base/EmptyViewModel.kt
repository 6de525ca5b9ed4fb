/*
 * Adds nothing to BaseViewModel, for screens without view-model state.
 */
package com.elralor.fyb.base

import app.dialog.BaseViewModel

class EmptyViewModel: BaseViewModel(){

}
