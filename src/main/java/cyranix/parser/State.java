/*
 * Pairs a parser state number with a list of nodes, keeping the list by reference.
 */
package cyranix.parser;

import java.util.ArrayList;

final class State
{
    int state;
    ArrayList nodes;

    State(int state, ArrayList nodes)
    {
        this.state = state;
        this.nodes = nodes;
    }
}
