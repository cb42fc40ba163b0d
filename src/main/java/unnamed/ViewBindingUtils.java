package unnamed;

public class ViewBindingUtils extends ViewBindUtils {
}
