package v0

/**
 * Stand-in for an R8-renamed library class that the tree names only in androidx.lifecycle.j_2's kind 2,
 * whose lambda builds a v0.f0_2 from the fields a and u: it holds those two values.
 */
class e0_2(val a: Any?, val u: Any?)
