package unnamed;

public abstract class Defaults {

    /**
     * Read once from Alignments when this class initialises.
     */
    public static final AlignmentValue alignment = Alignments.defaultAlignment;
}
