package app.adapters

import app.adapters2.DataReadFailure
import app.graphql.input.FieldSetInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import unnamed.StringTable

object FortyOneFieldInputAdapter : Adapter<FieldSetInput> {

    // Input types are only written, never read.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FieldSetInput {
        throw DataReadFailure.create(
            reader,
            StringFieldInputAdapter.fromJson(""),
            customScalarAdapters,
            StringFieldInputAdapter.fromJson(""),
            StringFieldInputAdapter.fromJson("")
        )
    }

    // Only fields holding a present value are written.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FieldSetInput) {
        if (value.optionalObject is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            OptionalObjectInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionalObject)
        }
        if (value.phone is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(StringTable.get(8025)))
            PhoneInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.phone)
        }
        if (value.email is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            EmailInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.email)
        }
        if (value.optionalTwoObj is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            OptionalTwoObjAdapter.Instance.obj().nullable().optional().toJson(writer, customScalarAdapters, value.optionalTwoObj)
        }
        if (value.note is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            NoteInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.note)
        }
        if (value.discount is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            DiscountInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.discount)
        }
        if (value.refund is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            RefundInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.refund)
        }
        if (value.entry is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            EntryInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.entry)
        }
        if (value.meta is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            MetaInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.meta)
        }
        if (value.tag is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(StringTable.get(8026)))
            TagInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.tag)
        }
        if (value.status is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            StatusInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.status)
        }
        if (value.title is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            TitleInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.title)
        }
        if (value.url is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            UrlInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.url)
        }
        if (value.image is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            ImageInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.image)
        }
        if (value.video is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            VideoInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.video)
        }
        if (value.audio is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            AudioInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.audio)
        }
        if (value.file is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            FileInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.file)
        }
        if (value.link is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            LinkInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.link)
        }
        if (value.region is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            RegionInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.region)
        }
        if (value.country is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            CountryInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.country)
        }
        if (value.city is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            CityInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.city)
        }
        if (value.zone is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            ZoneInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.zone)
        }
        if (value.route is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            RouteInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.route)
        }
        if (value.stop is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            StopInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.stop)
        }
        if (value.schedule is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            ScheduleInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.schedule)
        }
        if (value.slot is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            SlotInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.slot)
        }
        if (value.rate is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            RateInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.rate)
        }
        if (value.quote is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            QuoteInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.quote)
        }
        if (value.order is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            OrderInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.order)
        }
        if (value.invoice is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            InvoiceInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.invoice)
        }
        if (value.receipt is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            ReceiptInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.receipt)
        }
        if (value.ledger is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            LedgerInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.ledger)
        }
        if (value.account is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            AccountInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.account)
        }
        if (value.profile is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            ProfileInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.profile)
        }
        if (value.session is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            SessionInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.session)
        }
        if (value.token is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            TokenInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.token)
        }
        if (value.key is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            KeyInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.key)
        }
        if (value.group is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            GroupInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.group)
        }
        if (value.member is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            MemberInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.member)
        }
        if (value.role is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            RoleInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.role)
        }
        if (value.permission is Optional.Present) {
            writer.name(StringFieldInputAdapter.fromJson(""))
            PermissionInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.permission)
        }
    }
}
