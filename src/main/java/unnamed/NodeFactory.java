package unnamed;

/**
 * Maps an input to an output. hashCode is declared as part of the same contract.
 */
public interface NodeFactory {
    NodeOutput create(NodeInput input);

    @Override
    int hashCode();
}
