package unnamed;

/** Something that holds a delegate (SuspendDelegateHolder). */
public interface DelegateOwner {
}
