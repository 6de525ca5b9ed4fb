package v0

/**
 * Stand-in for a library class that the tree names only in androidx.lifecycle.CodedFunction's kind 2,
 * whose lambda builds a v0.ValuePair from the fields a and u: it holds those two values.
 */
class ValuePairSource(val a: Any?, val u: Any?)
