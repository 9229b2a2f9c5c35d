/*
 * Pairs an int state number with an untyped list of nodes, both mutable package fields.
 */
package telvavio.parser;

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
