/*
 * Tracks a party as an ordered list of string ids plus an id-to-creature table, with index 0 as
 * the leader. updateMemberPositions moves the first member and pulls any follower that fell more
 * than one tile behind onto its predecessor's previous tile, recording that in slotFlags.
 * removeMember either disbands the party when the leader leaves or takes one member out, shifting
 * those behind forward, updating the team panel and chat, sending byte -69 where needed and
 * handing the move controller back to the owner.
 */
package ad.party;

import app.entity.Creature;
import app.entity.MoveController;
import app.entity.Troop;
import app.entity.badge.Badge;
import app.game2.GameMain;
import app.team.TeamPanel;
import app.team.TeamScreen;
import app.game3.GameScreen;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PartyManager {
   // bit i is set while member i had to be pulled back into the line
   public byte slotFlags;
   /**
    * Member order by id; members maps the same ids to creatures, and both must change together.
    */
   private Vector memberIds = new Vector();
   private Hashtable members = new Hashtable();

   // every member behind the leaver steps into the place of the member ahead of it
   private void shiftSlots(String leaderKey, String leaverKey, byte leaverIndex) {
      // Flags are read once before the loop, so a bit set for slot - 1 in one pass is not seen by
      // the next.
      byte oldFlags = memberById(leaderKey).party.slotFlags;
      // Walking from the tail lets each member copy the tile of the one ahead before that one is
      // itself moved.
      for(int slot = memberById(leaderKey).party.getMemberCount() - 1; slot > leaverIndex; --slot) {
         String memberKey = new StringBuilder(String.valueOf(memberById(leaderKey).party.getMemberAt(slot).id)).toString();
         String aheadKey = new StringBuilder(String.valueOf(memberById(leaderKey).party.getMemberAt(slot - 1).id)).toString();
         memberById(memberKey).startMove(memberById(aheadKey).tileY, memberById(aheadKey).tileX, memberById(aheadKey).direction, 3);
         // Example: leaver at 1 of 4 members with only bit 3 set: slot 3 clears bit 3 (bit 4 is
         // clear) and sets bit 2 in the member's party, slot 2 finds bit 2 clear in the snapshot,
         // leaving 0b0100, the flag moved forward with its member.
         if((oldFlags & 1 << slot) > 0) {
            if((oldFlags & 0xFF & 1 << (slot + 1)) == 0) {
               memberById(memberKey).party.clearSlotFlag(slot);
            }
            memberById(memberKey).party.setSlotFlag(slot - 1);
         }
      }

   }

   // 5 means both positions are the same
   private byte directionOf(int fromRow, int fromCol, int toRow, int toCol) {
      // Rows are compared before columns; (3,5) to (3,7) gives 2.
      return (byte)(fromRow < toRow?4:(fromRow > toRow?1:(fromCol < toCol?2:(fromCol > toCol?3:5))));
   }

   private Creature memberById(String key) {
      return this.getMember(key);
   }

   public int getMemberCount() {
      return this.memberIds.size();
   }

   public Creature getMemberAt(int index) {
      return (Creature)this.members.get(this.getMemberId(index));
   }

   public Creature getMember(String key) {
      return (Creature)this.members.get(key);
   }

   public synchronized void updateMemberPositions(int y, int x, int facing, int speed) {
      Creature previous = null;

      // The first member goes to the given tile; each later one is compared with the member before
      // it, which becomes previous whether or not it moved.
      for(byte index = 0; index < this.getMemberCount(); ++index) {
         Creature current;
         if(previous == null) {
            current = this.getMemberAt(index);
            current.startMove(y, x, facing, speed);
         } else {
            current = this.getMemberAt(index);
            // A Manhattan gap above 1 sends the member to the ahead member's prevRow and prevCol;
            // slotFlags is a byte, so only indexes 0 to 7 can be flagged.
            if(Math.abs(previous.tileX - current.tileX) + Math.abs(previous.tileY - current.tileY) > 1) {
               byte direction = this.directionOf(previous.prevRow, previous.prevCol, current.tileY, current.tileX);
               current.startMove(previous.prevRow, previous.prevCol, direction, speed);
               this.slotFlags |= 1 << index;
            }
         }

         previous = current;
      }

   }

   public void removeMember(int leaderId, int leaverId, Troop owner, MoveController controller, boolean keepPositions, TeamPanel panel) {
      String leaderKey = String.valueOf(leaderId);
      String leaverKey = String.valueOf(leaverId);
      int leaverIndex;
      Creature member;
      Enumeration elements;
      // The leader leaving disbands the party: every creature in the table loses its party, though
      // the table itself is not cleared.
      if(leaverId == leaderId) {
         if(owner.party != null && owner.party.getMembers().containsKey(leaverKey)) {
            if(panel != null) {
               for(int index = 0; index < owner.party.getMemberCount(); ++index) {
                  panel.removeMember(owner.party.getMemberAt(index).id);
               }
            }

            TeamScreen.chatPanel.resetScroll();
            TeamScreen.chatPanel.addMessage(64, "", "\u961f\u4f0d\u5df2\u89e3\u6563\uff01");
         }

         this.memberById(leaderKey).setBadge((Badge)null);
         // When the owner's party is led by the leaver, the owner takes back the controller, loses
         // its badge and byte -69 is sent.
         if(owner.party != null && owner.party.getMemberAt(0).id == leaverId) {
            controller.setPlayer(owner);
            owner.setController(controller);
            owner.setBadge((Badge)null);
            owner.setRefreshPending(false);

            try {
               GameMain.loader.sendByte((byte)-69);
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         elements = this.getMembers().elements();

         while(elements.hasMoreElements()) {
            member = (Creature)elements.nextElement();
            member.party = null;
         }

      } else {
         leaverIndex = 0;

         // leaverIndex stays 0 when no id matches.
         for(int index = 0; index < this.memberById(leaderKey).party.getMemberCount(); index = (byte)(index + 1)) {
            if(leaverId == this.getMemberAt(index).id) {
               leaverIndex = index;
               break;
            }
         }

         if(!keepPositions) {
            this.shiftSlots(leaderKey, leaverKey, (byte)leaverIndex);
         }

         this.memberById(leaderKey).party.memberById(leaverKey);
         if(owner.party != null && owner.party.getMembers().containsKey(leaverKey)) {
            // The departure is announced only for members other than the world's own id.
            if(GameScreen.world.id != leaverId) {
               TeamScreen.chatPanel.addMessage(64, "", "\u00a4FFFFFF" + this.memberById(leaverKey).title + " \u00a4FFCC33\u9000\u51fa\u961f\u4f0d!");
            }

            if(leaverId == owner.id) {
               if(panel != null) {
                  for(int index = 0; index < owner.party.getMemberCount(); ++index) {
                     panel.removeMember(owner.party.getMemberAt(index).id);
                  }
               }
            } else if(panel != null) {
               panel.removeMember(this.memberById(leaverKey).id);
            }
         }

         // The leaver's party is cleared before removal, because memberById can no longer find it
         // afterwards.
         this.memberById(leaverKey).party = null;
         this.memberById(leaderKey).party.removeMemberAt(leaverIndex);
         // Byte -69 is sent once the party is down to one member or the owner is the one leaving.
         if(this.memberById(leaderKey).party.getMemberCount() == 1 || leaverId == owner.id) {
            try {
               GameMain.loader.sendByte((byte)-69);
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         // One remaining member ends the party: its badge, ids and table are cleared, and if it is
         // the owner it retakes the controller and the chat shows the disband message.
         if(this.memberById(leaderKey).party.getMemberCount() == 1) {
            System.out.println(new StringBuilder(String.valueOf(owner.id)).append(" role.key\u961f\u4f0d\u53ea\u67091\u4eba").append(leaderId).toString());
            member = this.memberById(leaderKey);
            member.setBadge((Badge)null);
            member.party.clearMemberIds();
            member.party.clearMembers();
            member.party = null;
            if(owner.id == leaderId) {
               owner.setBadge((Badge)null);
               controller.setPlayer(owner);
               owner.setController(controller);
               TeamScreen.chatPanel.resetScroll();
               TeamScreen.chatPanel.addMessage(64, "", "\u961f\u4f0d\u5df2\u89e3\u6563\uff01");
               owner.party = null;
            }
         }

         if(leaverId == owner.id) {
            controller.setPlayer(owner);
            owner.setController(controller);
         }

      }
   }

   public void addMemberById(int id, Hashtable source) {
      // A new id joins the order only if absent there too; source must hold the id, since a
      // Hashtable rejects null values.
      if(!this.members.containsKey(String.valueOf(id))) {
         if(!this.containsMemberId(String.valueOf(id))) {
            this.memberIds.addElement(String.valueOf(id));
         }

         this.members.put(String.valueOf(id), source.get(String.valueOf(id)));
      }

   }

   public void addMember(Creature member) {
      // Only the table is checked for duplicates here.
      if(!this.members.containsKey(String.valueOf(member.id))) {
         this.memberIds.addElement(String.valueOf(member.id));
         this.members.put(String.valueOf(member.id), member);
      }

   }

   public void addMemberByKey(String key, Hashtable source) {
      if(!this.members.containsKey(key)) {
         this.memberIds.addElement(key);
         this.members.put(key, source.get(key));
      }

   }

   public boolean containsMemberAt(int index, String key) {
      // Returns false on an empty list; an index past the end throws from Vector.elementAt.
      return this.memberIds != null && !this.memberIds.isEmpty()?this.getMemberId(index).equals(key):false;
   }

   public synchronized String getMemberId(int index) {
      return (String)this.memberIds.elementAt(index);
   }

   public Hashtable getMembers() {
      return this.members;
   }

   public boolean containsMemberId(String key) {
      boolean found = false;
      if(this.memberIds != null) {
         for(int index = 0; index < this.getMemberCount(); ++index) {
            if(this.getMemberId(index).equals(key)) {
               found = true;
               break;
            }
         }
      }

      return found;
   }

   public void clearMemberIds() {
      this.memberIds.removeAllElements();
   }

   public synchronized void removeMemberAt(int index) {
      // The member is fetched first and the table entry removed before the id, since both lookups
      // go through memberIds at this index; its slot resets to 0.
      this.getMemberAt(index).slot = 0;
      this.members.remove(this.getMemberId(index));
      this.memberIds.removeElementAt(index);
   }

   public void clearMembers() {
      this.members.clear();
   }

   public void clearSlotFlag(int slot) {
      // The XOR runs only when the bit is set, so this never turns a bit on.
      if((this.slotFlags & 1 << slot) > 0) {
         byte mask = (byte)(1 << slot);
         this.slotFlags ^= mask;
      }

   }

   public int getLeaderId() {
      // The leader is the first id; an empty list throws NoSuchElementException.
      return Integer.parseInt((String)this.memberIds.firstElement());
   }

   public void setSlotFlag(int slot) {
      this.slotFlags |= 1 << slot;
   }
}
