package app.permission

/** The delegate a PermissionHelper hands out for itself (made once, see obtainDelegate). */
class HelperDelegate(val helper: PermissionHelper)
