// Stand-in for the Smaato SDK's state machine: its current state, moved on by events (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.util;

import java.util.HashMap;
import java.util.Map;

public class StateMachine<S, E> {
    private final Map<S, Map<E, S>> transitions = new HashMap<>();
    private S state;

    public StateMachine(S initialState) {
        state = initialState;
    }

    public void addTransition(S from, E event, S to) {
        Map<E, S> byEvent = transitions.get(from);
        if (byEvent == null) {
            byEvent = new HashMap<>();
            transitions.put(from, byEvent);
        }
        byEvent.put(event, to);
    }

    public void onEvent(E event) {
        Map<E, S> byEvent = transitions.get(state);
        if (byEvent != null && byEvent.containsKey(event)) {
            state = byEvent.get(event);
        }
    }

    public S getCurrentState() {
        return state;
    }
}
