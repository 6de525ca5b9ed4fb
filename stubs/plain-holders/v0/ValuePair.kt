package v0

/** Stand-in for the class that androidx.lifecycle.CodedFunction's kind 2 builds: it holds its two values. */
class ValuePair(val a: Any?, val b: Any?)
