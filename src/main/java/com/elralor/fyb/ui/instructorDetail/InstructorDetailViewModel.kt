/*
 * Empty view model for the instructor detail screen, adding nothing to BaseViewModel.
 */
package com.elralor.fyb.ui.instructorDetail

import app.dialog.BaseViewModel

class InstructorDetailViewModel : BaseViewModel() {

}
