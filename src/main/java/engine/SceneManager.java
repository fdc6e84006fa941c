/*
 * Keeps a stack of layers, each a Vector of scenes, in static fields shared by all instances.
 * currentLayer is the top layer and currentScene gets the input. switchLayer pushes or pops whole
 * layers, switchScene pushes or pops scenes within the top layer, replaceLayer swaps the top
 * layer, and resetStack rebuilds the stack around one new scene. Update and paint reach every
 * scene of the current layer, or its delegate while it has one.
 */
package engine;

import java.util.Enumeration;
import java.util.Vector;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public abstract class SceneManager implements Screen {

	private static Scene currentScene;
	private static Scene transition;
	private static Vector layers;
	private static Vector savedLayers;
	private static Vector currentLayer;
	private static Image background;
	private static int baseDepth;

	public SceneManager(Scene init) {
		// Sets up the shared stack, so building a second manager throws away any existing layers.
		this.layers = new Vector();
		// 入栈
		pushLayer(init);
	}

	/**
	 * 替换 当前 场景
	 *
	 * @param scene 场景
	 */
	public final static synchronized void replaceLayer(Scene scene) {

		// A null scene leaves the stack unchanged.
		if (scene == null) {
			return;
		}

		Enumeration en;

		for (en = currentLayer.elements(); en.hasMoreElements();) {
			((Scene) en.nextElement()).hide();
		}

		// Removing the layer before pushLayer keeps the stack the same depth after the swap.
		layers.removeElement(currentLayer);
		currentLayer = null;

		System.gc();

		pushLayer(scene);
	}

	private final void paintLayer(Graphics g, Vector layer) {
		Enumeration en = layer.elements();

		while (en.hasMoreElements()) {
			Scene scene = (Scene) en.nextElement();
			// Read once: SceneDisposer may clear the delegate on its own thread meanwhile.
			Scene delegate = scene.delegate;

			if (delegate == null) {
				scene.paint(g);
			} else {
				delegate.paint(g);
			}
		}
	}

	public final static synchronized void resetStack(Scene scene) {
		if (scene == null) {
			return;
		}

		Enumeration en, sen;

		// Hides every scene on every layer before the stack is replaced by one holding only the
		// given scene.
		for (en = layers.elements(); en.hasMoreElements();) {
			for (sen = ((Vector) en.nextElement()).elements(); sen
					.hasMoreElements();) {
				((Scene) sen.nextElement()).hide();
			}
		}

		layers = null;
		currentLayer = null;

		System.gc();

		layers = new Vector();

		pushLayer(scene);
	}

	public final static synchronized void saveStack() {
		// paint then draws every layer of the saved stack on its next call and clears it, so that
		// frame shows all the layers instead of only the top one.
		savedLayers = layers;
	}

	public final static synchronized void switchLayer(Scene scene) {
		if (scene == null) {
			// 关闭
			if (layers.size() > 1) {
				Enumeration en;

				for (en = currentLayer.elements(); en.hasMoreElements();) {
					((Scene) en.nextElement()).hide();
				}

				layers.removeElement(currentLayer);

				// Once the stack shrinks to baseDepth layers or fewer, the background image is
				// dropped.
				if (layers.size() <= baseDepth) {
					background = null;
				}

				System.gc();

				currentLayer = ((Vector) layers.lastElement());

				currentScene = ((Scene) currentLayer.lastElement());
			}

		} else {
			// 打开
			if (background != null) {
				// When a background image exists, the current layer is painted into it before a
				// new layer covers it.
				Enumeration en = currentLayer.elements();

				while (en.hasMoreElements()) {
					Scene s = (Scene) en.nextElement();
					Scene delegate = s.delegate;

					if (delegate == null) {
						Graphics g = background.getGraphics();
						g.setFont(GameCanvas.font);
						s.paint(g);
					} else {
						Graphics g = background.getGraphics();
						delegate.paint(g);
					}
				}
			}

			currentLayer = null;

			pushLayer(scene);
		}
	}

	public final static synchronized void switchScene(Scene scene)
	{
		// 为 空 则 关闭
		if (scene == null) {
			// The bottom scene of a layer is kept; popping stops when one scene remains.
			if (currentLayer.size() > 1) {
				// 移除 栈顶 场景
				Scene topScene = (Scene) currentLayer.lastElement();
				topScene.hide();
				currentLayer.removeElement(topScene);

				System.gc();
				// 调用 底层 场景 显示
				currentScene = ((Scene) currentLayer.lastElement());
			}
		} else {
			// 初始化
			initScene(scene);
			// 入栈
			currentLayer.addElement(scene);
			// 显示
			currentScene = scene;
		}
	}

	/**
	 * Searches every layer for the scene and returns false if it is not found. A layer left empty
	 * is removed when others remain, and currentLayer then moves to the new top even if the scene
	 * came from a lower layer.
	 */
	public final static synchronized boolean removeScene(Scene uic) {
		Enumeration en;

		for (en = layers.elements(); en.hasMoreElements();) {
			Vector layer = (Vector) en.nextElement();
			if (layer.removeElement(uic)) {
				uic.hide();

				if (layer.isEmpty() && layers.size() > 1) {
					layers.removeElement(layer);
					currentLayer = ((Vector) layers.lastElement());
				}

				System.gc();

				// currentScene moves only while the current layer still holds scenes.
				if (!currentLayer.isEmpty()) {
					currentScene = ((Scene) currentLayer.lastElement());
				}

				return true;
			}
		}

		return false;
	}

	private final static void pushLayer(Scene scene) {
		currentLayer = new Vector();
		currentLayer.addElement(scene);
		layers.addElement(currentLayer);

		// The scene is shown, or handed to a disposer thread, before it becomes currentScene.
		initScene(scene);
		currentScene = scene;
	}

	private final static void initScene(Scene scene) {
		// With no delegate the scene is shown at once on the calling thread. Otherwise a
		// SceneDisposer shows it, hides the delegate and clears it on another thread; until that
		// happens, update and paint use the delegate and input is held back.
		if (scene.delegate == null) {
			scene.show();
			return;
		}

		SceneDisposer sceneDispose = new SceneDisposer(scene, null);

		sceneDispose.start();
	}

	@Override
	public final synchronized void update() {
		Enumeration en = currentLayer.elements();

		while (en.hasMoreElements()) {
			Scene scene = (Scene) en.nextElement();
			Scene delegate = scene.delegate;

			if (delegate == null) {
				scene.update();
			} else {
				delegate.update();
			}
		}

		if (transition != null)
			transition.update();
	}

	@Override
	public final synchronized void onKey(int type) {
		if (currentScene.delegate == null) {
			currentScene.onKey(type);
		}
	}

	@Override
	public final synchronized void onDrag(int x, int y) {
		if (currentScene.delegate == null) {
			currentScene.onDrag(x, y);
		}
	}

	@Override
	public final synchronized void onDragAt(int type, int x, int y) {
		if (currentScene.delegate == null) {
			currentScene.onDragAt(type, x, y);
		}
	}

	@Override
	public final synchronized void paint(Graphics g) {
		if (this.background != null) {
			// The background is drawn first, at 0,0 with anchor 20, so the scenes paint over it.
			g.drawImage(this.background, 0, 0, 20);
		}
		// 保存 层 将被 清空
		if (this.savedLayers != null) {
			for (Enumeration en = this.savedLayers.elements(); en
					.hasMoreElements();) {
				this.paintLayer(g, (Vector) en.nextElement());
			}

			this.savedLayers = null;
		} else {
			this.paintLayer(g, this.currentLayer);
		}

		if (this.transition != null) {
			this.transition.paint(g);
			return;
		}
	}

	@Override
	public final synchronized void onPress(int x, int y) {
		if (currentScene.delegate == null) {
			currentScene.onPress(x, y);
		}
	}

	@Override
	public final synchronized void onPressAt(int type, int x, int y) {
		if (currentScene.delegate == null) {
			currentScene.onPressAt(type, x, y);
		}
	}

	@Override
	public final synchronized void onRelease(int x, int y) {
		if (currentScene.delegate == null) {
			currentScene.onRelease(x, y);
		}
	}

	@Override
	public final synchronized void onReleaseAt(int type, int x, int y) {
		if (currentScene.delegate == null) {
			currentScene.onReleaseAt(type, x, y);
		}
	}
}
