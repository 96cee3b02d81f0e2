package reacthost;

/** A package of native modules and view managers that the React host loads. */
public interface ModulePackage {
}
