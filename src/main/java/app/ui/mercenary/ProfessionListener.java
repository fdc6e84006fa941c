package app.ui.mercenary;

/**
 * Told which profession a CardList shows, with the level and the experience toward the next one.
 */
public interface ProfessionListener {
    void loadProfession(int professionId, int level, int exp, int maxExp);
}
