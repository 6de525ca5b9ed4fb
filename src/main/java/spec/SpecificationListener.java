package spec;

/** Told about a Specification that a holder watches. */
public interface SpecificationListener {
}
