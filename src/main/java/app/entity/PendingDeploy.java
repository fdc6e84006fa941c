/*
 * Pairs a troop's queued child creature with its count of deploy attempts.
 */
package app.entity;

class PendingDeploy {
    public byte attempts;
    final Troop owner;
    public Creature unit;

    public PendingDeploy(Troop troop, Creature child) {
        owner = troop;
        unit = child;
    }
}
