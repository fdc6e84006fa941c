/*
 * Price bar shown under MercenaryPanel's window: the hire-price word image, the amount as digit
 * text, and a gem or money icon chosen by whether the unit is premium.
 */
package app.activity.reward;

import app.data.hero.HeroData;
import engine.Scene;
import app.ui.digits.PercentDigitText;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.layout.BaseView;

class PriceLabel extends BaseView	{
	final Scene owner;
	private Image priceImage;
	private Image currencyIcon;
	private PercentDigitText priceText;
	
	public PriceLabel(Scene owner, HeroData unit, int price){
		this.priceImage = loadBitmap("word_hireprice.png", 7);
		
		this.owner = owner;
		
		if(unit.isPremium()){
			this.currencyIcon = loadBitmap("icon_gem.png", 6);
		} else {
			this.currencyIcon = loadBitmap("icon_money.png", 6);
		}
		
		this.priceText = new PercentDigitText(String.valueOf(price));
		
		//设置坐标
		int left = this.anchorX;
		int top = this.anchorY;		
		// The width is both images plus 16 and 4 pixels of spacing, and the digit span is added
		// below: images 60 and 20 wide with a span of 30 give 130.
		int width = this.priceImage.getWidth() + this.currencyIcon.getWidth() + 16 + 4;
		int height = 24;
			
		this.setBounds(left, top, width + this.priceText.getSpan(), height, this.align);
	}
	
	@Override
	public void paint(Graphics canvas){		
		//绘制价格标签
		canvas.drawImage(this.priceImage, this.getX(), this.getDrawY(), 6);	
		
		//绘制价格数量
		this.priceText.setPosition(this.getLeft(), this.getDrawY(), 10);
		// The digits are placed first because the icon is drawn 4 pixels left of their x.
		this.priceText.paint(canvas);
		
		//绘制图标
		canvas.drawImage(this.currencyIcon, this.priceText.getX() - 4, this.getDrawY(), 10);

	}
	
	/**
	 * 销毁资源
	 */
	@Override
	protected void onDestroy() {	
		// Only the digit text is released here.
		if(this.priceText != null){
			this.priceText.releaseResources();
		}
	}
}
