// Stands in for KProgressHUD under its shrunk name: the same class.
package com.kaopiz.kprogresshud

typealias f_2 = KProgressHUD
