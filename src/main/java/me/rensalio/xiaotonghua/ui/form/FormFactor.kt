package me.rensalio.xiaotonghua.ui.form

/**
 * Form factor the UI lays out for.
 */
object FormFactor {
    /**
     * Is the current device a tablet?
     *
     * Always true.
     */
    val isTablet: Boolean = true
}
