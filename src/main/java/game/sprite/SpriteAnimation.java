package game.sprite;

import anim.control.base.Animatable;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

/**
 * 延时 启动 的 帧 动画
 */
public class SpriteAnimation extends BaseView implements Animatable {

	/**
	 * 每 一 步 显示 的 帧 索引
	 */
	private byte[] frameOrder = new byte[] { 0, 3, 0, 0, 3, 3, 2, 2, 2, 1, 1, 1, 1, 0, 0 };
	/**
	 * 当前 步
	 */
	private int frameIndex;
	/**
	 * 是否 正在 绘制
	 */
	private boolean started;
	private int delayCounter;
	/**
	 * 启动 时间
	 */
	private long startTime;
	/**
	 * 启动 后 到 开始 绘制 的 延时 (毫秒)
	 */
	private long duration;
	private Image[] frames;
	/**
	 * 已 启动
	 */
	private boolean running;
	/**
	 * 总 步数
	 */
	private byte frameCount;
	/**
	 * 播放 完毕
	 */
	private boolean finished;

	/**
	 * 创建 动画 实例
	 * @param duration 
	 *            启动 后 到 开始 绘制 的 延时
	 */
	public SpriteAnimation(long duration) {
		this.duration = duration;
		// 载入 帧集
		this.frames = new Image[4];
		for (int i = 0; i < this.frames.length; i++) {
			this.frames[i] = loadBitmap("zhuanzhu" + i + ".png", 22);
		}
		// 设置 帧数
		this.frameCount = (byte) frameOrder.length;
		setBounds(this.anchorX, this.anchorY, 10, 10, align);
	}

	/**
	 * 启动 动画
	 */
	@Override
	public void start() {
		this.running = true;
		this.startTime = System.currentTimeMillis();
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * 延时 到 后 逐 帧 绘制, 最后 一 帧 后 结束
	 */
	@Override
	public void paint(Graphics g) {

		if (this.running) {
			if (System.currentTimeMillis() - startTime > duration) {
				this.started = true;
			}
		}

		if (this.started) {
			g.drawImage(this.frames[frameOrder[this.frameIndex]], getDrawX(),
					getDrawY(), 3);
			if (this.running) {
				if (this.delayCounter < 0) {
					this.delayCounter++;
				} else {
					this.delayCounter = 0;
					if (this.frameIndex < this.frameCount - 1) {
						this.frameIndex++;
					} else {
						this.frameIndex = 0;
						this.running = false;
						this.finished = true;
						this.started = false;
					}
				}
			}
		}
	}

	@Override
	public boolean isFinished() {
		return this.finished;
	}

	public void restart() {
		this.finished = false;
		this.running = true;
		this.startTime = System.currentTimeMillis();
	}
}
