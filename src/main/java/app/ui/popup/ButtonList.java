package app.ui.popup;

import app.data.hero.HeroData;
import app.shop.select.ScrollPanel;
import app.ui.shop.GameUtil;
import app.ui.shop.StyledText;

/**
 * Popup for one mercenary: its name, level and combat stats below the band, the action buttons in
 * the band (added with addItem) and an optional label at the bottom left (setTrailWidget).
 */
public class ButtonList extends ScrollPanel {

    public ButtonList(HeroData unit, int x, int y, int anchor) {
        super(x, y, 480, anchor);
        String name = (unit.isPremium() ? "¤A020F0(首领)" : "¤FAFFF0") + unit.getName();
        StyledText info = new StyledText(GameUtil.FONT_22, name + "¤ffffff  Lv." + unit.getLevel()
                + "$攻击 " + unit.getAtk() + "  防御 " + unit.getDef() + "  速度 " + unit.getSpd()
                + "  士气 " + unit.getLuck(), 420, 6);
        info.setBaseColor(0xFFFFFF);
        setFooterWidget(info);
    }
}
