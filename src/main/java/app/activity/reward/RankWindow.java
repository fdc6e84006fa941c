/*
 * Ranking window, 480 wide, with close, next and previous buttons and a title image. loadRanking
 * rebuilds its footer and side widgets from a list of entries. The type picks one of four panel
 * and row classes. Each row gets its 1-based position, name, badge, level and online flag, and the
 * panel's type icon becomes the side widget. A type outside 1 to 4 leaves the current widgets in
 * place.
 */
package app.activity.reward;

import app.ui.rank.FriendRankPanel;
import app.ui.rank.GuildRankPanel;
import app.ui.rank.RankRowPanel;
import app.ui.rank.TeamRankPanel;
import game.ui.table.FriendRow;
import game.ui.table.GuildRow;
import game.ui.table.RankRow;
import game.ui.table.TeamRow;
import platform.ui.graphics.Image;
import java.util.Vector;
import app.ui.layout.ImageWidget;

class RankWindow extends app.shop.select.ScrollPanel {
   final SocialMenuScreen owner;

   public RankWindow(SocialMenuScreen owner, int x, int y, int height) {
      super(x, y, 480, height);
      this.owner = owner;
      // Buttons are added in the order close, next page, previous page.
      super.addItem(new RankCloseButton(this));
      super.addItem(new PageDownButton(this));
      super.addItem(new PageUpButton(this));
      super.setTopWidget(new ImageWidget(loadBitmap("title_rank.png", 5)));
   }

   public void loadRanking(int type, Vector entries) {
      // The four cases differ only in their panel and row classes; each panel is 344 wide, with
      // 24-high rows spanning its width.
      switch(type) {
      case 1:
         FriendRankPanel friendPanel = new FriendRankPanel(344);

         for(int i = 0; i < entries.size(); ++i) {
            FriendRow row = new FriendRow(friendPanel.getSpan(), 24);
            RankEntry entry = (RankEntry)entries.elementAt(i);
            // Positions are 1-based from list order, so entries are ranked in the order they were
            // received.
            row.setData(i + 1, entry.name, entry.badge, entry.level, entry.online);
            // Every row of the panel takes the same column offsets from the panel.
            row.setOffsets(friendPanel.getRankXPositions());
            friendPanel.addEntry(row);
         }

         // An empty entry list still replaces the footer, with an empty panel.
         super.setFooterWidget(friendPanel);
         Image friendIcon = friendPanel.getTypeIcon();
         // The side widget is 80 wider than the icon, so a 40-wide icon gives a 120-wide widget.
         super.setSideWidget(new ImageWidget(friendIcon, friendIcon.getWidth() + 80, friendIcon.getHeight()));
         break;
      case 2:
         GuildRankPanel guildPanel = new GuildRankPanel(344);

         for(int i = 0; i < entries.size(); ++i) {
            GuildRow row = new GuildRow(guildPanel.getSpan(), 24);
            RankEntry entry = (RankEntry)entries.elementAt(i);
            row.setData(i + 1, entry.name, entry.badge, entry.level, entry.online);
            row.setOffsets(guildPanel.getRankXPositions());
            guildPanel.addEntry(row);
         }

         super.setFooterWidget(guildPanel);
         Image guildIcon = guildPanel.getTypeIcon();
         super.setSideWidget(new ImageWidget(guildIcon, guildIcon.getWidth() + 80, guildIcon.getHeight()));
         break;
      case 3:
         RankRowPanel rankPanel = new RankRowPanel(344);

         for(int i = 0; i < entries.size(); ++i) {
            RankRow row = new RankRow(rankPanel.getSpan(), 24);
            RankEntry entry = (RankEntry)entries.elementAt(i);
            row.setData(i + 1, entry.name, entry.badge, entry.level, entry.online);
            row.setOffsets(rankPanel.getRankXPositions());
            rankPanel.addEntry(row);
         }

         super.setFooterWidget(rankPanel);
         Image rankIcon = rankPanel.getTypeIcon();
         super.setSideWidget(new ImageWidget(rankIcon, rankIcon.getWidth() + 80, rankIcon.getHeight()));
         break;
      case 4:
         TeamRankPanel teamPanel = new TeamRankPanel(344);

         for(int i = 0; i < entries.size(); ++i) {
            TeamRow row = new TeamRow(teamPanel.getSpan(), 24);
            RankEntry entry = (RankEntry)entries.elementAt(i);
            row.setData(i + 1, entry.name, entry.badge, entry.level, entry.online);
            row.setOffsets(teamPanel.getRankXPositions());
            teamPanel.addEntry(row);
         }

         super.setFooterWidget(teamPanel);
         Image teamIcon = teamPanel.getTypeIcon();
         super.setSideWidget(new ImageWidget(teamIcon, teamIcon.getWidth() + 80, teamIcon.getHeight()));
      }

   }
}
