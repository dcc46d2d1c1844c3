package app.graphql.adapters2;

import app.graphql.queries.PoliciesSummaryQuery.ServiceOfficeAddress;

import java.util.List;

/**
 * Converts ServiceOfficeAddress; all six fields use the nullable string adapter, so any of them
 * may be null.
 */
public final class AddressAdapter2 implements i4.a_2 {
   public static final AddressAdapter2 INSTANCE = new AddressAdapter2();
   /**
    * Keep this list aligned with the index tests in f(), where index 0 is addressLine1 and index 5
    * is zipCode.
    */
   public static final List<String> RESPONSE_NAMES = qh.e_2.r(new String[]{"addressLine1", "addressLine2", "addressLine3", "city", "state", "zipCode"});

   @Override
   public void e(m4.f_2 writer, i4.m_2 customScalarAdapters, Object value) {
      ServiceOfficeAddress address = (ServiceOfficeAddress)value;
      n3.f_2.f(writer, "writer");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      n3.f_2.f(address, "value");
      writer.name("addressLine1");
      i4.c_2.f.e(writer, customScalarAdapters, address.addressLine1);
      writer.name("addressLine2");
      i4.c_2.f.e(writer, customScalarAdapters, address.addressLine2);
      writer.name("addressLine3");
      i4.c_2.f.e(writer, customScalarAdapters, address.addressLine3);
      writer.name("city");
      i4.c_2.f.e(writer, customScalarAdapters, address.city);
      writer.name("state");
      i4.c_2.f.e(writer, customScalarAdapters, address.state);
      writer.name("zipCode");
      i4.c_2.f.e(writer, customScalarAdapters, address.zipCode);
   }

   @Override
   public Object f(m4.e_2 reader, i4.m_2 customScalarAdapters) {
      n3.f_2.f(reader, "reader");
      n3.f_2.f(customScalarAdapters, "customScalarAdapters");
      String addressLine1 = null;
      String addressLine2 = null;
      String addressLine3 = null;
      String city = null;
      String state = null;
      String zipCode = null;

      while(true) {
         // The nested tests map indexes 0 to 5 to fields; any other index returns the object.
         int index = reader.d0(RESPONSE_NAMES);
         if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index != 3) {
                     if (index != 4) {
                        if (index != 5) {
                           // No field is required, so an empty object gives an address with every
                           // field null.
                           return new ServiceOfficeAddress(addressLine1, addressLine2, addressLine3, city, state, zipCode);
                        }

                        zipCode = (String)i4.c_2.f.f(reader, customScalarAdapters);
                     } else {
                        state = (String)i4.c_2.f.f(reader, customScalarAdapters);
                     }
                  } else {
                     city = (String)i4.c_2.f.f(reader, customScalarAdapters);
                  }
               } else {
                  addressLine3 = (String)i4.c_2.f.f(reader, customScalarAdapters);
               }
            } else {
               addressLine2 = (String)i4.c_2.f.f(reader, customScalarAdapters);
            }
         } else {
            addressLine1 = (String)i4.c_2.f.f(reader, customScalarAdapters);
         }
      }
   }
}
