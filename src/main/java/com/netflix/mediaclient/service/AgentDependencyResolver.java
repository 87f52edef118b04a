/*
 * Indexes agents by the key each returns from AuthFailureError() and links every agent to the
 * agents named in its JSONException() list. The constructor builds both maps and the reverse links
 * at once, and it throws on a name it cannot find. validateDependencies() and
 * validateOnErrorAgents() are separate checks that the caller runs afterwards. JSONException()
 * then gives the starting set of agents, getDependents() walks outward from a finished agent, and
 * allAgentsReady() reports when every agent is done.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed._u6e8u6e6u6e4;

final class AgentDependencyResolver {
    private final List<Agent> agentsToInitOnError;
    private final Map<String, Agent> agentsByName;
    /**
     * Reverse edges: for a key, the agents that list it as a dependency, so a finished agent can
     * look up who waits on it.
     */
    private final Map<String, List<Agent>> dependentsByName;
    private List<Agent> visiting;

    AgentDependencyResolver(final List<Agent> agents, final List<Agent> agentsOnError) {
        this.agentsByName = new HashMap<String, Agent>();
        this.dependentsByName = new HashMap<String, List<Agent>>();
        this.agentsToInitOnError = new ArrayList<Agent>();
        this.visiting = new ArrayList<Agent>();
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7367), "Created %d...", this.hashCode());
        if (agents == null) {
            throw new IllegalArgumentException("validateDependencies: agents list can not be null!");
        }
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7367), "Agents to initialize: %d", agents.size());
        for (final Agent agent : agents) {
            this.agentsByName.put(agent.AuthFailureError(), agent);
        }
        this.agentsToInitOnError.addAll(agentsOnError);
        if (agentsOnError.isEmpty()) {
            Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7367), "No agents to initialize on error...");
        }
        // Runs only after the map holds every agent, so an agent may depend on one listed after
        // it.
        this.linkDependencies(agents);
    }

    private void linkDependencies(final List<Agent> list) {
        for (final Agent agent : list) {
            for (final String s : agent.JSONException()) {
                final Agent agent2 = this.agentsByName.get(s);
                if (agent2 == null) {
                    throw new IllegalArgumentException(_u6e8u6e6u6e4._۟ۦۥ(7368) + s + " is not found!");
                }
                // Example: if A lists B, this adds A under B's key, so getDependents with B's key
                // returns [A].
                this.dependentsByName.computeIfAbsent(agent2.AuthFailureError(), s2 -> new ArrayList<>()).add(agent);
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7367), "Service %s added as alert dependency to service %s", agent.AuthFailureError(), agent2.AuthFailureError());
            }
        }
    }

    /**
     * Depth-first walk from agent through its dependencies, with str the key of the agent whose
     * check started it. A dependency equal to str, ignoring case, closes a loop back to the start.
     * Reaching an agent already on visiting closes a loop elsewhere. Example: A lists B and B
     * lists A; the check for A calls this with ("A", B), B's list holds "A", and the first
     * exception is thrown.
     */
    private void checkCircularDependency(final String str, final Agent agent) {
        this.visiting.add(agent);
        Agent agent2;
        for (final String str2 : agent.JSONException()) {
            if (str.equalsIgnoreCase(str2)) {
                throw new IllegalArgumentException(_u6e8u6e6u6e4._۟ۦۥ(7372) + str + _u6e8u6e6u6e4._۟ۦۥ(3799) + agent.AuthFailureError() + " has direct circular dependency! Fix it!");
            }
            agent2 = this.agentsByName.get(str2);
            if (str2 == null) {
                throw new IllegalArgumentException(_u6e8u6e6u6e4._۟ۦۥ(7370) + agent.AuthFailureError() + _u6e8u6e6u6e4._۟ۦۥ(7371) + str2 + " and that service agent is not in service provider map!");
            }
            if (this.visiting.contains(agent2)) {
                throw new IllegalArgumentException(_u6e8u6e6u6e4._۟ۦۥ(7369) + agent2.AuthFailureError() + _u6e8u6e6u6e4._۟ۦۥ(3799) + agent.AuthFailureError());
            }
            this.checkCircularDependency(str, agent2);
        }
        this.visiting.remove(agent);
    }

    final void validateOnErrorAgents() {
        for (final Agent agent : this.agentsToInitOnError) {
            if (!agent.JSONException().isEmpty()) {
                throw new IllegalArgumentException("ServiceProviderImpl:init:: agentsToInitOnError cannot have any dependencies!");
            }
        }
    }

    /**
     * Returns the agents that can start first: those with an empty dependency list that are not on
     * the on-error list. Example: A has no dependencies, B lists A and E is on the error list, so
     * the result is [A]. Order follows the HashMap and is not fixed. An empty result throws, since
     * then no agent could start.
     */
    public final List<Agent> JSONException() {
        final List<Agent> list = new ArrayList<>();
        for (final Agent agent : this.agentsByName.values()) {
            if (this.agentsToInitOnError.contains(agent)) {
                continue;
            }
            if (!agent.JSONException().isEmpty()) {
                continue;
            }
            list.add(agent);
        }
        if (list.isEmpty()) {
            throw new IllegalArgumentException("All service agents had dependencies! Check your configuration!");
        }
        return list;
    }

    final List<Agent> getAgentsToInitOnError() {
        return this.agentsToInitOnError;
    }

    /**
     * For every agent with dependencies, rejects a self-reference (ignoring case) and then runs a
     * full cycle walk from each dependency. An agent with an empty list is only logged.
     */
    final void validateDependencies() {
        for (final Agent agent : this.agentsByName.values()) {
            final String s = agent.AuthFailureError();
            if (agent.JSONException().isEmpty()) {
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7367), "No dependency violations for agent %s", s);
            } else {
                for (final String str : agent.JSONException()) {
                    if (s.equalsIgnoreCase(str)) {
                        throw new IllegalArgumentException("Agent can not be dependent on itself!");
                    }
                    final Agent agent2 = this.agentsByName.get(str);
                    if (str == null) {
                        throw new IllegalArgumentException(_u6e8u6e6u6e4._۟ۦۥ(7370) + agent.AuthFailureError() + _u6e8u6e6u6e4._۟ۦۥ(7371) + str + " and that service agent is not in service provider map!");
                    }
                    this.checkCircularDependency(s, agent2);
                    // Clears the path so the next walk starts empty; without this, agents from an
                    // earlier walk would look like a cycle.
                    this.visiting.clear();
                }
            }
        }
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up here. A
     * null or unknown key gives an immutable empty list.
     */
    final List<Agent> getDependents(final String s) {
        if (s == null) {
            return Collections.emptyList();
        }
        final List<Agent> list = this.dependentsByName.get(s);
        if (list == null) {
            return Collections.emptyList();
        }
        return list;
    }

    /**
     * True only when ServerError() is true for every agent; with no agents it gives true.
     */
    final boolean allAgentsReady() {
        for (final Agent agent : this.agentsByName.values()) {
            if (!agent.ServerError()) {
                return false;
            }
        }
        return true;
    }
}
