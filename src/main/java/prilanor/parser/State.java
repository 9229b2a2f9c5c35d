/*
 * Pairs an integer state with the node list held for that state.
 */
package prilanor.parser;

import java.util.ArrayList;

final class State {
	int state;
	ArrayList nodes;

	State(int state, ArrayList nodes) {
		this.state = state;
		this.nodes = nodes;
	}
}
