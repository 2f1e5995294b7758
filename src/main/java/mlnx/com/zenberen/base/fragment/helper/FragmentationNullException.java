package mlnx.com.zenberen.base.fragment.helper;

/**
 * Thrown when a fragment navigates before its FragmentHelper is set (before onActivityCreated).
 */
public class FragmentationNullException extends RuntimeException {
    public FragmentationNullException(String method) {
        super("fragmentation is null when calling " + method);
    }
}
