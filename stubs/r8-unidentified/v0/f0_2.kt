package v0

/** Stand-in for the R8-renamed class that androidx.lifecycle.j_2's kind 2 builds: it holds its two values. */
class f0_2(val a: Any?, val b: Any?)
