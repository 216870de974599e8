/*
 * Lists payment methods and maps each one to the label used when serializing. The switch covers
 * all seventeen constants, so the default branch runs only if a constant is added without a
 * matching case.
 */
package app.analytics.events;

import kotlin.NoWhenBranchMatchedException;

public enum PaymentMethod2 {
   CASH,
   CARD,
   FAWRY,
   MPESA,
   VALU,
   HALAN,
   SYMPL,
   APPLE_PAY,
   WALLET,
   BANK_INSTALLMENTS,
   SOUHOOLA,
   AMAN,
   FORSA,
   PREMIUM,
   CONTACT,
   KIOSK,
   INSTAPAY;

   /**
    * Most labels are the lowercased constant name, so BANK_INSTALLMENTS serializes to
    * bank_installments. Case order does not matter because each case breaks.
    */
   public String serialize() {
      String value;
      switch(this) {
         case CARD:
            value = "card";
            break;
         case FAWRY:
            value = "fawry";
            break;
         // This label adds an underscore that the constant name lacks, so it is not simply the
         // lowercased name.
         case MPESA:
            value = "m_pesa";
            break;
         case VALU:
            value = "valu";
            break;
         case HALAN:
            value = "halan";
            break;
         case SYMPL:
            value = "sympl";
            break;
         case APPLE_PAY:
            value = "apple_pay";
            break;
         case WALLET:
            value = "wallet";
            break;
         case BANK_INSTALLMENTS:
            value = "bank_installments";
            break;
         case SOUHOOLA:
            value = "souhoola";
            break;
         case AMAN:
            value = "aman";
            break;
         case FORSA:
            value = "forsa";
            break;
         case PREMIUM:
            value = "premium";
            break;
         case CASH:
            value = "cash";
            break;
         case CONTACT:
            value = "contact";
            break;
         case KIOSK:
            value = "kiosk";
            break;
         case INSTAPAY:
            value = "instapay";
            break;
         default:
            // Throws Kotlin's NoWhenBranchMatchedException, mirroring exhaustive when semantics,
            // for any constant that has no case.
            throw new NoWhenBranchMatchedException();
      }

      return value;
   }

}
