package unnamed;

public abstract class DebouncedClickListener extends ViewClickListener {
}
