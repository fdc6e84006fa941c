/*
 * Formats a millisecond time once, at construction, and draws it in white with the given font. The
 * label is sized to the text width and the font height.
 */
package app.mail.ui;

import engine.GameCanvas;
import java.util.Calendar;
import java.util.Date;
import app.ui.layout.BaseView;
import platform.ui.graphics.Font;
import platform.ui.graphics.Graphics;

/**
 * 邮件时间戳
 * @see app.mail.ui.MailCard
 */
public class TimestampLabel extends BaseView {
	
	private Font font;
	private String text;

	public TimestampLabel(Font font, long time) {
		this.font = font;
		this.text = formatTime(time);
		
		setBounds(anchorX, anchorY, font.stringWidth(text), font.getHeight(), align);
	}
	
	private String formatTime(long l) { 
	    // Calendar.getInstance uses the default time zone, so the fields below are local time.
	    Calendar c = Calendar.getInstance(); 
	    c.setTime(new Date(l)); 

	    int date[] = new int[6];
	    date[0] = c.get(Calendar.YEAR);
	    // Calendar months count from zero, so January comes back as 0 and is shown as 1.
	    date[1] = c.get(Calendar.MONTH) + 1;
	    date[2] = c.get(Calendar.DAY_OF_MONTH);
	    date[3] = c.get(Calendar.HOUR_OF_DAY);
	    date[4] = c.get(Calendar.MINUTE);
	    date[5] = c.get(Calendar.SECOND);
	    
	    String[] dateStr = new String[date.length];
	    for(int i=0; i<date.length; i++) {
	    	// Fields below 10 get a leading zero, so 7 becomes 07. The result reads year-month-day
	    	// hour:minute:second.
	    	if( date[i] < 10 ) {
	    		dateStr[i] = "0" + date[i];
	    	} else {
	    		dateStr[i] = String.valueOf(date[i]);
	    	}
	    }
	    
	    return dateStr[0] + "-" +dateStr[1] + "-" +dateStr[2] + " " +dateStr[3] + ":"+dateStr[4]+":"+dateStr[5]; 
	} 
	
	@Override
	public void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.setFont(font);
		g.drawString(text, getX(), getTop()-4, 20);
		// Restores the shared default font so later drawing is not left in this label's font.
		g.setFont(GameCanvas.font);
	}

}
