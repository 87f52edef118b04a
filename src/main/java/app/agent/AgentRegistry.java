/*
 * Holds a set of agents keyed by name and works out which agents depend on which. The constructor
 * indexes every agent in agentsByName, copies the active agents into agents, then calls
 * buildDependents, which turns each agent's dependency names into the reverse map dependentsByName
 * and fails on a name that no agent carries. visit is a separate depth-first check over
 * dependencies that uses the visited list as the current path to reject cycles. Log and error text
 * comes from static strings that are filled in when the class loads.
 */
package app.agent;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.util.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class AgentRegistry {
    /**
     * Lookup table for resolving dependency names; buildDependents and visit both throw when a
     * name is missing here.
     */
    public final HashMap<String, Agent> agentsByName = new HashMap();
    public final HashMap<String, List<Agent>> dependentsByName = new HashMap(); // agent name -> List<Agent> of agents depending on it
    public AgentRegistry(List<Agent> agents, List activeAgents) {
        this.agents = new ArrayList();
        this.visited = new ArrayList();

        Object[] args = new Object[] {
                AgentRegistry.this.hashCode()
        };
        Log.debugFormat(AgentRegistry.logTag, AgentRegistry.msgCreated, args);
        // The null check comes after the creation log line but before agents.size() and the loop,
        // which both need a real list.
        Preconditions.checkNotNull(agents, AgentRegistry.msgAgentList);

        Object[] agentCount = new Object[] {
                agents.size()
        };
        Log.debugFormat(AgentRegistry.logTag, AgentRegistry.msgAgentCount, agentCount);
        for (Agent agent : agents) {
            // Agents sharing a name overwrite one another under getAgentName(), so the last one in
            // the list wins.
            AgentRegistry.this.agentsByName.put(agent.getAgentName(), agent);
        }

        // Only activeAgents fill this list; the full agents list is used just for the name map and
        // the dependency links.
        this.agents.addAll(activeAgents);
        if (activeAgents.isEmpty()) {
            Log.debug(AgentRegistry.logTag, AgentRegistry.msgNoAgents);
        }

        // Runs last because it looks up every dependency in agentsByName, which must already hold
        // all agents.
        this.buildDependents(agents);
    }

    public final ArrayList<Agent> agents;
    /**
     * The chain of agents on the current visit path; visit adds an agent on entry and removes it
     * on exit.
     */
    public final ArrayList<Agent> visited;

    /**
     * Example: if A depends on B and B depends on C, the result is B -> [A] and C -> [B]; an agent
     * with no dependencies adds nothing. Names are matched here by exact map key.
     */
    public final void buildDependents(List agents) {
        Iterator agentIterator = agents.iterator();

        while(agentIterator.hasNext()) {
            Agent agent = (Agent)agentIterator.next();
            List<String> dependencies = agent.getDependencies();
            Iterator dependencyIterator = dependencies.iterator();
            while(dependencyIterator.hasNext()) {
                String bitSize = (String)dependencyIterator.next();
                Agent dependencyAgent = (Agent)this.agentsByName.get(bitSize);
                if (dependencyAgent == null) {
                    // Construction stops here, and links already added for earlier agents stay in
                    // dependentsByName.
                    throw new IllegalArgumentException(AgentRegistry.msgUnknownDependency + bitSize + AgentRegistry.msgNotFoundSuffix);
                }


                // The list is created for the first dependent, so a name listed twice by one agent
                // adds that agent twice.
                List<Agent> dependentAgents = (List)this.dependentsByName.computeIfAbsent((String)dependencyAgent.getAgentName(), (name) -> {
                    return new ArrayList();
                });
                dependentAgents.add(agent);
                Object[] dependentsArgs = new Object[] {
                        agent.getAgentName(),
                        dependencyAgent.getAgentName()
                };
                Log.debugFormat(AgentRegistry.logTag, AgentRegistry.msgLinked, dependentsArgs);
            }
        }
    }

    // Walks the dependencies of targetAgent and rejects any chain that leads back to the named agent or repeats an agent on that chain.
    public final void visit(String logTagParam, Agent targetAgent) {
        // Added before walking the children so that a dependency leading back here is caught by
        // the contains check below.
        this.visited.add(targetAgent);
        Iterator dependencyIterator = targetAgent.getDependencies().iterator();

        while(dependencyIterator.hasNext()) {
            String iteratorAgentDependency = (String)dependencyIterator.next();
            // This match ignores case, while the lookup below uses the exact key.
            if (logTagParam.equalsIgnoreCase(iteratorAgentDependency)) {
                throw new IllegalArgumentException(AgentRegistry.msgCyclePrefix + logTagParam + AgentRegistry.msgArrow + targetAgent.getAgentName() + AgentRegistry.msgCycleSuffix);
            }

            Agent dependencyAgent = (Agent)this.agentsByName.get(iteratorAgentDependency);
            if (dependencyAgent == null) {
                throw new IllegalArgumentException(AgentRegistry.msgMissingAgent + targetAgent.getAgentName() + AgentRegistry.msgDependencyOf + iteratorAgentDependency + AgentRegistry.msgSuffix);
            }

            if (this.visited.contains(dependencyAgent)) {
                throw new IllegalArgumentException(AgentRegistry.msgCycleAgent + dependencyAgent.getAgentName() + AgentRegistry.msgArrow + targetAgent.getAgentName());
            }

            this.visit(logTagParam, dependencyAgent);
        }
        // Removing on exit keeps visited to the current path, so two agents sharing a dependency
        // are not taken as a cycle; when an exception is thrown, the path entries stay in visited.
        this.visited.remove(targetAgent);

    }

    static String msgMissingAgent, msgDependencyOf, logTag, msgNotFoundSuffix, msgAgentList, msgLinked, msgSuffix, msgCreated, msgAgentCount, msgCycleSuffix, msgCyclePrefix, msgUnknownDependency, msgNoAgents, msgArrow, msgCycleAgent;
    /**
     * With true it first runs itself with false and then assigns again; the static block passes
     * false, so at class load the fields are assigned once.
     */
    public static void initStrings(boolean b){
        if (b){
            AgentRegistry.initStrings(false);
        }
        AgentRegistry.msgMissingAgent = AgentStrings.decode("");
        AgentRegistry.msgDependencyOf = AgentStrings.decode("");
        AgentRegistry.logTag = AgentStrings.decode("");
        AgentRegistry.msgNotFoundSuffix = AgentStrings.decode("");
        AgentRegistry.msgAgentList = AgentStrings.decode("");
        AgentRegistry.msgLinked = AgentStrings.decode("");
        AgentRegistry.msgSuffix = AgentStrings.decode("");
        AgentRegistry.msgCreated = AgentStrings.decode("");
        AgentRegistry.msgAgentCount = AgentStrings.decode("");
        AgentRegistry.msgCycleSuffix = AgentStrings.decode("");
        AgentRegistry.msgCyclePrefix = AgentStrings.decode("");
        AgentRegistry.msgUnknownDependency = AgentStrings.decode("");
        AgentRegistry.msgNoAgents = AgentStrings.decode("");
        AgentRegistry.msgArrow = AgentStrings.decode("");
        AgentRegistry.msgCycleAgent = AgentStrings.decode("");
    }

    static {
        // Runs at class load, so the messages are set before the constructor or visit read them.
        AgentRegistry.initStrings(!true);
    }

}
