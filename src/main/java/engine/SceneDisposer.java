package engine;

/**
 * Shows a scene on a separate thread, then hides and drops its delegate.
 */
final class SceneDisposer extends Thread {
	Scene scene;

	private SceneDisposer(Scene scene) {
		this.scene = scene;
	}

	SceneDisposer(Scene scene, SceneToken ignored) {
		this(scene);
	}

	@Override
	public void run() {
		this.scene.show();

		this.scene.delegate.hide();
		this.scene.delegate = null;

		System.gc();
	}
}
