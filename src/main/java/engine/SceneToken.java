package engine;

/**
 * Marker type for the package constructor of SceneDisposer.
 */
class SceneToken {
}
