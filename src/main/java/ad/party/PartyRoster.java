/*
 * Keeps a group's creatures in an ordered id list plus an id-to-creature table, the first id being
 * the leader, and moves them as a line. updateMemberPositions sends the first member to a tile and
 * pulls any follower more than one tile behind onto the previous tile of the member ahead, setting
 * its bit in slotFlags. removeMember disbands the group when the leader leaves; otherwise it
 * removes one member, optionally shifts those behind forward, and disbands once one member is
 * left.
 */
package ad.party;

import app.entity.Creature;
import app.entity.MoveController;
import app.entity.Troop;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PartyRoster {
   // bit i is set while member i had to be pulled back into the line
   public byte slotFlags;
   private Vector memberIds = new Vector();
   private Hashtable members = new Hashtable();

   // every member behind the leaver steps into the place of the member ahead of it
   private void shiftSlots(String leaderKey, String leaverKey, byte leaverIndex) {
      // The flags are snapshotted, so bits set during the loop are not re-read; with only bit 3
      // set and the leaver at 1, bit 3 moves to bit 2.
      byte oldFlags = this.getLeader(leaderKey).roster.slotFlags;
      // Going from the tail, each member copies its predecessor's tile before that predecessor
      // moves.
      for(int slot = this.getLeader(leaderKey).roster.getMemberCount() - 1; slot > leaverIndex; --slot) {
         String memberKey = new StringBuilder(String.valueOf(this.getLeader(leaderKey).roster.getMemberAt(slot).id)).toString();
         String aheadKey = new StringBuilder(String.valueOf(this.getLeader(leaderKey).roster.getMemberAt(slot - 1).id)).toString();
         this.getLeader(memberKey).startMove(this.getLeader(aheadKey).tileY, this.getLeader(aheadKey).tileX, this.getLeader(aheadKey).direction, 3);
         if((oldFlags & 1 << slot) > 0) {
            if((oldFlags & 0xFF & 1 << (slot + 1)) == 0) {
               this.getLeader(memberKey).roster.clearSlotFlag(slot);
            }
            this.getLeader(memberKey).roster.setSlotFlag(slot - 1);
         }
      }

   }

   // 5 means both positions are the same
   private byte directionOf(int fromRow, int fromCol, int toRow, int toCol) {
      // Rows win over columns: (2,4) to (5,1) gives 4 although the columns differ too.
      return (byte)(fromRow < toRow?4:(fromRow > toRow?1:(fromCol < toCol?2:(fromCol > toCol?3:5))));
   }

   private Creature getLeader(String key) {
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

   public void updateMemberPositions(int y, int x, int facing, int speed) {
      Creature previous = null;

      for(byte index = 0; index < this.getMemberCount(); ++index) {
         Creature current;
         if(previous == null) {
            current = this.getMemberAt(index);
            current.startMove(y, x, facing, speed);
         } else {
            current = this.getMemberAt(index);
            // A Manhattan gap above 1 triggers the pull-in; only indexes 0 to 7 fit in the byte of
            // flags.
            if(Math.abs(previous.tileX - current.tileX) + Math.abs(previous.tileY - current.tileY) > 1) {
               byte direction = this.directionOf(previous.prevRow, previous.prevCol, current.tileY, current.tileX);
               current.startMove(previous.prevRow, previous.prevCol, direction, speed);
               this.slotFlags |= 1 << index;
            }
         }

         previous = current;
      }

   }

   public void removeMember(int leaderId, int leaverId, Troop owner, MoveController controller, boolean keepPositions) {
      String leaderKey = String.valueOf(leaderId);
      String leaverKey = String.valueOf(leaverId);
      byte leaverIndex;
      Creature member;
      Enumeration elements;
      // The leader leaving nulls every creature's roster but keeps the table; the owner's refresh
      // flag is cleared when the leaver heads the owner's roster.
      if(leaverId == leaderId) {
         if(owner.roster != null) {
            owner.roster.getMembers().containsKey(leaverKey);
         }

         if(owner.roster != null && owner.roster.getMemberAt(0).id == leaverId) {
            owner.setRefreshPending(false);
         }

         elements = this.getMembers().elements();

         while(elements.hasMoreElements()) {
            member = (Creature)elements.nextElement();
            member.roster = null;
         }

      } else {
         leaverIndex = 0;

         // leaverIndex stays 0 when no id matches.
         for(byte index = 0; index < this.getLeader(leaderKey).roster.getMemberCount(); ++index) {
            if(leaverId == this.getMemberAt(index).id) {
               leaverIndex = index;
               break;
            }
         }

         if(!keepPositions) {
            this.shiftSlots(leaderKey, leaverKey, leaverIndex);
         }

         this.getLeader(leaderKey).roster.getLeader(leaverKey);
         if(owner.roster != null) {
            owner.roster.getMembers().containsKey(leaverKey);
         }

         // The leaver's roster is cleared before removal, while the lookup can still find it.
         this.getLeader(leaverKey).roster = null;
         this.getLeader(leaderKey).roster.removeMemberAt(leaverIndex);
         // With one member left, that member's list and table are emptied and both its roster and
         // the owner's are dropped.
         if(this.getLeader(leaderKey).roster.getMemberCount() == 1) {
            int ownerId = owner.id;
            member = this.getLeader(leaderKey);
            member.roster.clearMemberIds();
            member.roster.clearMembers();
            member.roster = null;
            owner.roster = null;
         }

         int ownerId = owner.id;
      }
   }

   public void addMember(Creature member) {
      // Duplicates are checked in the table only.
      if(!this.members.containsKey(String.valueOf(member.id))) {
         this.memberIds.addElement(String.valueOf(member.id));
         this.members.put(String.valueOf(member.id), member);
      }

   }

   public String getMemberId(int index) {
      return (String)this.memberIds.elementAt(index);
   }

   public Hashtable getMembers() {
      return this.members;
   }

   public void clearMemberIds() {
      this.memberIds.removeAllElements();
   }

   public void removeMemberAt(int index) {
      // Lookups go through memberIds at index, so the table entry goes before the id; the member's
      // slot resets to 0.
      this.getMemberAt(index).slot = 0;
      this.members.remove(this.getMemberId(index));
      this.memberIds.removeElementAt(index);
   }

   public void clearMembers() {
      this.members.clear();
   }

   public void clearSlotFlag(int slot) {
      // Only clears: the XOR runs when the bit is already set.
      if((this.slotFlags & 1 << slot) > 0) {
         byte mask = (byte)(1 << slot);
         this.slotFlags ^= mask;
      }

   }

   public void setSlotFlag(int slot) {
      this.slotFlags |= 1 << slot;
   }
}
