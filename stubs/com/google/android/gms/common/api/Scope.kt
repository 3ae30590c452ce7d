// Stand-in for Google Play services' Scope (play-services-basement, not served): one OAuth scope.
package com.google.android.gms.common.api

data class Scope(val scopeUri: String)
